#!/usr/bin/env bash
# Run by app/pom.xml in app/: makes R (the app's and each library's) and resources.ap_ with Debian's aapt,
# the BuildConfig that the code reads, unpacks test-scope AARs, and writes Robolectric's test_config.properties.
set -euo pipefail
framework=$1
root=$(cd .. && pwd); libs=$root/libraries/target; out=$PWD/target
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=(-S "$root/src/main/res")
while read -r dir; do res_args+=(-S "$dir"); done < "$libs/res-dirs.txt"
packages=$( (cat "$libs/packages.txt"; printf '%s\n' co.garsatra.brake co.garsatra.lift co.garsatra.splashdown co.garsatra.track co.garsatra.wagon) | sort -u | paste -sd: -)
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$packages" -J "$out/generated-sources/r" -F "$out/resources.ap_"
mkdir -p "$out/generated-sources/r/co/garsatra/track"
cat > "$out/generated-sources/r/co/garsatra/track/BuildConfig.java" <<'JAVA'
package co.garsatra.track;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
JAVA
for aar in "$out"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d); unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/test-classes" -x 'META-INF/MANIFEST.MF' || true; done
  rm -rf "$tmp"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=garsatra.de.src
PROPS
