#!/usr/bin/env bash
# Run by app/pom.xml in app/: makes R (the app's and each library's) and resources.ap_ with Debian's aapt,
# the BuildConfig that the code reads, unpacks test-scope AARs, and writes Robolectric's test_config.properties.
set -euo pipefail
framework=$1
root=$(cd .. && pwd); libs=$root/libraries/target; out=$PWD/target
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
# Data-bound layouts (<layout> with <data> and @{...} expressions) become what the data-binding compiler
# writes: the root view carries the xmlns and android:tag="layout/<name>_0"; in document order each view
# with an expression, an id, an <include> child, and each <include>, takes the next index, and those with
# an expression or an <include> child get android:tag="binding_<index>" (the indexes the *BindingImpl read).
python3 - "$root/src/main/res" "$out/res-processed" <<'PY'
import os, re, shutil, sys
from xml.dom import minidom
src, dst = sys.argv[1:]
shutil.rmtree(dst, ignore_errors=True); shutil.copytree(src, dst)
for d in (x for x in os.listdir(dst) if x.startswith('layout')):
    for f in os.listdir(os.path.join(dst, d)):
        path = os.path.join(dst, d, f); doc = minidom.parse(path); layout = doc.documentElement
        if layout.tagName != 'layout': continue
        root = [e for e in layout.childNodes if e.nodeType == e.ELEMENT_NODE and e.tagName != 'data'][0]
        for k, v in layout.attributes.items():
            if k.startswith('xmlns') and not root.hasAttribute(k): root.setAttribute(k, v)
        count = 0
        for e in [root] + [x for x in root.getElementsByTagName('*')]:
            bound = [k for k, v in e.attributes.items() if re.match(r'@=?\{', v)]
            for k in bound: e.removeAttribute(k)
            includes = any(c.nodeType == c.ELEMENT_NODE and c.tagName == 'include' for c in e.childNodes)
            if e is root:
                e.setAttribute('android:tag', 'layout/%s_0' % f[:-4])
            elif bound or includes or e.tagName == 'include' or e.hasAttribute('android:id'):
                count += 1
                if (bound or includes) and e.tagName != 'include': e.setAttribute('android:tag', 'binding_%d' % count)
        open(path, 'w', encoding='utf-8').write(root.toxml())
PY
res_args=(-S "$out/res-processed")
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
