#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars: classes.jar and libs/*.jar into
# target/classes (Maven puts no AAR on a class path), res/ and the manifest's package into
# target/aar-res/<artifact>/ for aapt2 (app/aapt2.sh).
set -euo pipefail
cd "$(dirname "$0")/target"
[ -f unpacked ] && [ -z "$(find aars -newer unpacked)" ] && exit 0
rm -rf aar-res && mkdir -p classes aar-res
for aar in aars/*.aar; do
  lib=aar-res/$(basename "$aar" .aar)
  mkdir -p "$lib"
  unzip -qq -o "$aar" -d "$lib" -x 'jni/*' 'proguard.txt' 'lint.jar' 'assets/*' 'aidl/*'
  for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1 > "$lib/package"
    find "$lib" -mindepth 1 -maxdepth 1 ! -name res ! -name package ! -name AndroidManifest.xml -exec rm -rf {} +
  else
    rm -rf "$lib"
  fi
done
touch unpacked
