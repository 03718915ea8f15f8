#!/usr/bin/env bash
# Compiles the libraries' res/ (unpacked by ../deps/unpack-aars.sh) and the app's src/main/res with aapt2,
# links them into target/resources.ap_ against Debian's framework-res.apk (API 29), writes the libraries'
# R classes to target/generated-sources/r, and tells Robolectric where the linked resources are.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
out=$app/target/aapt2
gen=$app/target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$app/target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$top/src/main/res" "$top/src/main/AndroidManifest.xml" "$top/deps/target/unpacked" \
    "$app/aapt2.sh" "$app/public-xml.py" -newer "$stamp" ! -name public.xml)" ] \
    && [ -z "$(find "$top/src/main/java" -name R.java -newer "$stamp")" ]; then
  exit 0
fi
rm -rf "$out" "$gen"
mkdir -p "$out/compiled" "$out/res" "$gen"

pkgs=()
overlays=()
for lib in "$top"/deps/target/aar-res/*/; do
  name=$(basename "$lib")
  res=$out/res/$name
  cp -r "$lib/res" "$res"
  # aapt2 2.19 knows no <macro>, and the framework it links against (API 29) has none of the
  # resources and attributes that the libraries' -v30 and later folders and android:lStar use.
  rm -rf "$res"/*-v3[0-9]* "$res"/*-v3[0-9]-*
  python3 - "$res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
if macros:
    for path in files:
        s = open(path, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if t != s:
            open(path, 'w', encoding='utf-8').write(t)
PY
  # android:lStar (API 31) stands in the styleable as android:minHeight, which no colour item sets;
  # its index is renamed back below, so that androidx.core reads it as unset, as on API 30 and lower.
  { grep -rlF 'android:lStar' "$res" || true; } | xargs -r sed -i -E 's/<attr name="android:lStar"\/>/<attr name="android:minHeight"\/>/; s/ android:lStar="[^"]*"//g'
  aapt2 compile --dir "$res" -o "$out/compiled/$name.zip"
  overlays+=(-R "$out/compiled/$name.zip")
  pkgs+=("$(cat "$lib/package")")
done

python3 "$app/public-xml.py" "$top"
aapt2 compile --dir "$top/src/main/res" -o "$out/compiled/app.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" --auto-add-overlay \
  --min-sdk-version 24 --target-sdk-version 34 --version-code 476 --version-name 8.24.0 \
  "${overlays[@]}" -R "$out/compiled/app.zip" -A "$top/src/main/assets" --extra-packages "$extra" --java "$gen" \
  -o "$app/target/resources.ap_"

sed -i 's/ColorStateListItem_android_minHeight/ColorStateListItem_android_lStar/' "$gen"/androidx/core/R.java

# the app's own R classes are the shipped R.java files; keep only the libraries'
find "$gen" -path '*/ca/zalbezo/*' -name R.java -delete

mkdir -p "$app/target/test-classes/com/android/tools"
cat > "$app/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$app/target/resources.ap_
android_custom_package=ca.zalbezo.userapp
PROPS
