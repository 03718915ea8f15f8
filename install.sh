#!/usr/bin/env bash
# Installs the Debian packages the build needs: aapt2 (in the aapt package), the framework resources
# it links against, and unzip for the AARs.
set -euo pipefail
missing=()
command -v aapt2 >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi
