#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources, cwd = project basedir).
# Inputs : src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional),
#          target/aar-files/main/*.aar  (compile-scope AARs, copied by maven-dependency-plugin:copy-dependencies)
#          target/aar-files/test/*.aar  (all AARs incl. test scope, e.g. androidx.test:monitor from Robolectric)
# Outputs: target/generated-sources/r/**/R.java  (app package, extra app package, one per AAR package; identical ids)
#          target/resources.ap_                   (compiled binary resources + manifest, read by Robolectric)
#          target/classes/**                      (classes.jar + libs/*.jar of every main AAR)
#          target/test-classes/**                 (classes.jar of test-only AARs)
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_JAVA_PACKAGE=${APP_JAVA_PACKAGE:-com.drarovik.main.chaosw}   # R also generated here (code imports both)
T=target
MANIFEST=src/main/AndroidManifest.xml
R_OUT=$T/generated-sources/r
APK=$T/resources.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$R_OUT"; mkdir -p "$R_OUT" $T/classes $T/test-classes/com/android/tools

res_args=()
pkgs=("$APP_JAVA_PACKAGE")
# AARs whose res clash with support 28 (androidx tree of utilcode): classes and R package only
CLASSES_ONLY_RE=$(grep -v '^\s*\(#\|$\)' scripts/classes-only.txt 2>/dev/null | paste -sd'|' - || true)
shopt -s nullglob
# unzip each .aar into target/aar/<scope>/<file name without .aar>
for scope in main test; do
  rm -rf $T/aar/$scope; mkdir -p $T/aar/$scope
  for f in $T/aar-files/$scope/*.aar; do
    n=$(basename "$f" .aar); unzip -qo "$f" -d "$T/aar/$scope/$n"
  done
done
for d in $T/aar/main/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do unzip -qqo "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -n "$CLASSES_ONLY_RE" ] && [[ "$(basename "$d")" =~ $CLASSES_ONLY_RE ]]; then
    echo "aapt: classes only: $(basename "$d")"
  elif [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
for d in $T/aar/test/*/; do
  d=${d%/}
  [ -d "$T/aar/main/$(basename "$d")" ] && continue     # already on the main classpath
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)

# App res first: with several -S the first (left-most) definition wins; --auto-add-overlay lets
# later dirs add new resources.
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" \
  -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$R_OUT" \
  --extra-packages "$extra" \
  -F "$APK"

BASE=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$BASE/$MANIFEST
android_resource_apk=$BASE/$APK
PROPS
[ -d src/main/assets ] && echo "android_merged_assets=$BASE/src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
echo "aapt: $(find "$R_OUT" -name R.java | wc -l) R.java files, $(ls -1 $T/aar/main | wc -l) AARs, apk $(stat -c %s "$APK") bytes"
