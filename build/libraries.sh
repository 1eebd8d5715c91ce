#!/usr/bin/env bash
# Run by libraries/pom.xml in libraries/target: unpacks each AAR that Maven copied into aar/, puts the classes
# of its classes.jar and libs/*.jar into classes/ (on the app's class path through this module), and lists
# for the app's aapt step each AAR's resource folder (res-dirs.txt) and the package of its R (packages.txt).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p classes unpacked
# These are built against the old support library.
for jetified in aar/com.google.dagger.dagger-android-support-2.21.aar aar/com.prolificinteractive.material-calendarview-1.4.3.aar \
    aar/com.github.paolorotolo.appintro-4.1.0.aar; do
  java -cp 'jetifier/*' "$here/Jetify.java" "$jetified" jetified.aar
  [ -f jetified.aar ] && mv jetified.aar "$jetified"  # no output: the copy is already jetified
done
: > res-dirs.txt; : > packages.txt; : > ids.txt
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar); dir=unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || true
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects <id name=".."/> and an <attr> of an android: name that repeats its format.
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  [ -d "$dir/res" ] && echo "$PWD/$dir/res" >> res-dirs.txt
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> packages.txt
    awk '$1 == "int" && $2 == "id" {print $3}' "$dir/R.txt" >> ids.txt
  fi
done
# Library layouts use ids that no values file declares: declare each id of the R.txt files.
mkdir -p ids-res/values
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u ids.txt | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > ids-res/values/ids.xml
echo "$PWD/ids-res" >> res-dirs.txt
