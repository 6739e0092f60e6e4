#!/bin/bash
# Compile src/main/res + the res/ of every unpacked AAR with Debian's aapt (aapt1)
# against Debian's API-29 framework-res.apk:
#   target/generated-sources/r/**/R.java        app R (aapt) + one R per library package (gen-r.py)
#   target/resources.ap_                         binary resources for Robolectric
#   target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# usage: android-res.sh BASEDIR BUILD_DIR       (called by maven-antrun-plugin)
set -euo pipefail
BASE=$1; B=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

AARS=$B/aars/main
python3 "$BASE/tools/unpack-aars.py" "$B/aar-files/main" "$AARS"
GEN=$B/generated-sources/r
CFG=$B/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$B/aar-res" "$B/r-txt" && mkdir -p "$GEN" "$B/r-txt" "$CFG"

python3 "$BASE/tools/prep-res.py" "$FW" "$B/aar-res" "$AARS"/*/

S=(-S "$BASE/src/main/res")
while read -r d; do [ -n "$d" ] && S+=(-S "$d"); done < "$B/aar-res/res-dirs.txt"
ASSET_DIR=$BASE/src/main/assets
[ -d "$ASSET_DIR" ] || { ASSET_DIR=$B/merged-assets; mkdir -p "$ASSET_DIR"; }

aapt package -f --no-crunch --auto-add-overlay -m -J "$GEN" \
  -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" -A "$ASSET_DIR" \
  -I "$FW" -F "$B/resources.ap_" --output-text-symbols "$B/r-txt"

LIBS=()
for a in "$AARS"/*/; do
  [ -s "$a/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  LIBS+=("$pkg=$a/R.txt")
done
python3 "$BASE/tools/gen-r.py" "$B/r-txt/R.txt" "$GEN" "${LIBS[@]}"
python3 "$BASE/tools/app-r.py" "$B/r-txt/R.txt" "$GEN" "$BASE/src/main/res" "$BASE/src/main/java" "$BASE/tools/r-packages.txt"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSET_DIR
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$B/resources.ap_") bytes of resources.ap_"
