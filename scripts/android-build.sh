#!/usr/bin/env bash
# The Android steps of the Maven build (called by the pom at generate-sources, with the build folder as $1):
# 1. the sources to compile: src/main/java less the pom's <left.out> list, and stubs/* (not stubs/backend),
#    mirrored as links into $T/included-src;
# 2. each AAR unpacked once, its classes on the class path ($T/classes);
# 3. aapt (v1) compiles src/main/res, src/main/assets and the AARs' res into R classes and the resource apk;
# 4. BuildConfig, and the test_config.properties through which Robolectric finds the app.
set -euo pipefail
T=$1
APP=com.prirazo.yourdigitalcar
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/generated-sources/buildconfig" "$T/test-config/com/android/tools"

# 1. sources
rm -rf "$T/included-src"; mkdir -p "$T/included-src"
patterns=()
while IFS= read -r line; do
  p=${line%%#*}; p=${p//[[:space:]]/}
  [ -n "$p" ] && patterns+=("$p")
done <<< "${LEFT_OUT:-}"
mirror() { # root file
  local rel=${2#"$1"/}
  mkdir -p "$T/included-src/$(dirname "$rel")"
  ln -sf "$(realpath "$2")" "$T/included-src/$rel"
}
while IFS= read -r f; do
  rel=${f#src/main/java/}; skip=
  for p in "${patterns[@]}"; do [[ $rel == $p ]] && { skip=1; break; }; done
  [ -z "$skip" ] && mirror src/main/java "$f"
done < <(find src/main/java -type f \( -name '*.java' -o -name '*.kt' \))
for d in $(find stubs -mindepth 1 -maxdepth 1 -type d 2>/dev/null); do
  [ "$d" = stubs/backend ] && continue
  while IFS= read -r f; do mirror "$d" "$f"; done < <(find "$d" -type f \( -name '*.java' -o -name '*.kt' \))
done

# 2. AARs
res_dirs=(); packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); out="$T/aar/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$out/res" ]; then # aapt v1 reads neither <id name=> nor format= on android: attrs
      find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$out/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
      grep -rlZ 'android:lStar' "$out/res" | xargs -0 -r sed -i '/android:lStar/d' || true
    fi
    touch "$out/.done"
  fi
  if [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
    res_dirs+=(-S "$out/res")
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done

# 3. resources: every @+id declared up front (aapt v1 resolves @id/x only when x came earlier)
gen="$T/gen-res/values"; mkdir -p "$gen"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    while read -r id; do echo "<item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > "$gen/ids.xml"
extra=$(IFS=:; echo "${packages[*]}:com.fennelia.android.ui:io.telvilix.inputcomponents")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res -S "$T/gen-res" "${res_dirs[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +

# 4. BuildConfig and Robolectric's test config
mkdir -p "$T/generated-sources/buildconfig/${APP//.//}"
cat > "$T/generated-sources/buildconfig/${APP//.//}/BuildConfig.java" <<EOF
package $APP;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP";
  public static final boolean LOGGING = true;
  public static final boolean LOCALE_SELECTION_ENABLED = true;
  public static final String[] CONFIGURATION_HOSTS = {"www.acme.example"};
}
EOF
cat > "$T/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=$APP
EOF
