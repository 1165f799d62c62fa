#!/bin/bash
# Unpacks the AARs that Maven copied to BUILD/aar: their classes go to BUILD/classes, and aapt
# makes R for the app and for each library package from src/main/res and the AARs' res folders; it packages
# src/main/assets with them (aapt stores .mp3 uncompressed, so AssetManager.openFd opens them).
# BUILD is the build folder (first argument, default target).
set -e
cd "$(dirname "$0")"
b=${1:-$PWD/target}
mkdir -p "$b/classes" "$b/generated-sources/r"
res=()
packages="com.wd.topon:com.drabevia.sdk.mduisdk:com.meltara.speech.voicereadsdk:com.anythink.debug:com.cat.sdk:cn.evvitra.ad.inland.core:com.zalrelia.sdklibrary:com.yj.zbsdk:com.dalrilor.ad"
for f in "$b"/aar/*.aar; do
  d=${f%.aar}
  mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$b/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    # aapt 1 reads <item type="id"> where these AARs write <id>, and takes no format on android: attrs
    sed -i -E -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' "$d"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages+=:$p
done
aapt package -f -m --auto-add-overlay -J "$b/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$b/resources.ap_"
mkdir -p "$b/test-classes/com/android/tools"
cat > "$b/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$b/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.w.jfbd
EOT
