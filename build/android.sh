#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar: its classes.jar into target/classes (the class
# path of javac, kotlinc and the tests), its res and manifest beside it. Then links the app's res with the res of every unpacked AAR: writes R.java for the app and for each
# library package, and the resource apk that Robolectric loads (test_config.properties).
set -euo pipefail
base=$1 target=$2
aars=$target/aar
mkdir -p "$target/classes"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  touch "$d/.done"
done
out=$target/generated-sources/r
mkdir -p "$out"
args=()
pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs+=("$pkg")
done
# packages the code imports R from
pkgs+=(res weather resources customized videomodule commonqt com.bytedance.sdk.dp)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# RTables: the app's R with open nested classes, so that app.res.ResourceIds' tables (Id, Layout,
# Drawable, ...) reach every name of the one R by extending them.
mkdir -p "$out/app/res"
sed -e 's/^package com\.lorbevio\.brise;/package app.res;/' \
    -e 's/public final class R /public class RTables /' \
    -e 's/public static final class /public static class /' \
    "$out/com/lorbevio/brise/R.java" > "$out/app/res/RTables.java"
