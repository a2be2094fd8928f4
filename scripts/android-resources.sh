#!/usr/bin/env bash
# Puts each AAR's classes.jar on the class path (unzipped into target/classes, test-scope ones into
# target/test-classes) and links the app's and the AARs' resources with aapt into R classes and
# target/resources.ap_, which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
res_args=() ; pkgs=()
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  if [ ! -d "$x" ]; then mkdir -p "$x"; unzip -qo "$aar" -d "$x"; fi
  case "$aar" in
    $T/aars/main/*) dest=$T/classes
      if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        res_args+=(-S "$x/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
      fi ;;
    *) [ -e "$T/aars/main/$(basename "$aar")" ] && continue; dest=$T/test-classes ;;
  esac
  if [ -f "$x/classes.jar" ]; then unzip -qo "$x/classes.jar" -d "$dest"; fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I $FW --extra-packages "$extra" -F $T/resources.ap_
