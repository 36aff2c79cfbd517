#!/usr/bin/env bash
# Android resource step for a Maven build without the Android SDK or Gradle.
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin
# copied the AAR dependencies to $BUILD_DIR/aar-files/{main,test}.
#  1. unpack each AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (main AARs) or target/test-classes (test-only AARs), which are on the kotlinc / javac /
#     surefire class paths;
#  2. one resource table for app res/ + every AAR res/, compiled and linked by Debian's aapt2
#     against Debian's framework-res.apk (API 29); the ids that the first commit's R dumps
#     (src/main/java/**/R$*.java, R.java) name keep their values: tools/stable-ids.py turns
#     them into an aapt2 --stable-ids file;
#  3. R.java: app package + EXTRA_R_PACKAGES from aapt2 (all fields), and one lean R per AAR
#     package (androidx.appcompat.R, ...) with the symbols of that AAR's R.txt;
#  4. the resource APK, and com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

: "${BUILD_DIR:?}" "${MANIFEST:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
EXTRA_R_PACKAGES="${EXTRA_R_PACKAGES:-}"
BASE_DIR="$(pwd)"
RES_DIR="${RES_DIR:-$BASE_DIR/src/main/res}"
ASSETS_DIR="${ASSETS_DIR:-$BASE_DIR/src/main/assets}"
AAPT="${AAPT:-aapt2}"
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR="$BUILD_DIR/aar"
FLAT_DIR="$BUILD_DIR/aapt2-flat"
R_OUT="$BUILD_DIR/generated-sources/android-r"
APK="$BUILD_DIR/app-resources.ap_"
SYMBOLS="$BUILD_DIR/aapt-symbols"
STABLE_IDS="$BUILD_DIR/stable-ids.txt"
TEST_RES_OUT="$BUILD_DIR/generated-test-resources/android/com/android/tools"
mkdir -p "$AAR_DIR" "$FLAT_DIR" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes" "$TEST_RES_OUT"

# unzip if the machine has it (fast), else the JDK's jar tool
if command -v unzip >/dev/null; then
  unzip_to() { mkdir -p "$2"; unzip -q -o "$1" -d "$2"; }
else
  unzip_to() { mkdir -p "$2"; (cd "$2" && jar xf "$1"); }
fi

unpack_aar() { # $1 = .aar file, $2 = class output dir
  local aar="$1" out="$2" dir stamp
  dir="$AAR_DIR/$(basename "$aar" .aar)"
  stamp="$dir/.done"
  [ -f "$stamp" ] && [ ! "$aar" -nt "$stamp" ] && return 0
  rm -rf "$dir"
  unzip_to "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$out"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$out"; done
  touch "$stamp"
}

# another set of AARs than last time (a version bump): start the unpacked state afresh,
# classes included, so that no class or resource of the old set stays behind
FINGERPRINT="$(cd "$BUILD_DIR/aar-files" 2>/dev/null && ls -R . | cksum)"
if [ "$(cat "$BUILD_DIR/aar-set.txt" 2>/dev/null)" != "$FINGERPRINT" ]; then
  rm -rf "$AAR_DIR" "$FLAT_DIR" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"
  mkdir -p "$AAR_DIR" "$FLAT_DIR" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"
  echo "$FINGERPRINT" > "$BUILD_DIR/aar-set.txt"
fi

LIB_RES=()    # res/ dirs of the AARs
LIB_RTXT=()   # "package<TAB>R.txt" of the AARs that have resources
shopt -s nullglob
for aar in "$BUILD_DIR"/aar-files/main/*.aar; do
  unpack_aar "$aar" "$BUILD_DIR/classes"
  dir="$AAR_DIR/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && LIB_RES+=("$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)"
  [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && LIB_RTXT+=("$pkg"$'\t'"$dir/R.txt")
done
for aar in "$BUILD_DIR"/aar-files/test/*.aar; do
  unpack_aar "$aar" "$BUILD_DIR/test-classes"
done

ASSET_ARGS=()
[ -d "$ASSETS_DIR" ] && ASSET_ARGS=(-A "$ASSETS_DIR")
EXTRA_ARGS=()
[ -n "$EXTRA_R_PACKAGES" ] && EXTRA_ARGS=(--extra-packages "$EXTRA_R_PACKAGES")
rm -rf "$R_OUT" "$SYMBOLS"; mkdir -p "$R_OUT" "$SYMBOLS"

# the table's package is the manifest's; the pinned ids are named under it
TABLE_PACKAGE="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)"
python3 "$BASE_DIR/tools/stable-ids.py" "$BASE_DIR/src/main/java" "$TABLE_PACKAGE" > "$STABLE_IDS"

OVERLAYS=()
for res in "${LIB_RES[@]}"; do
  flat="$FLAT_DIR/$(basename "$(dirname "$res")").zip"
  [ -f "$flat" ] && [ ! "$res" -nt "$flat" ] || "$AAPT" compile --dir "$res" -o "$flat"
  OVERLAYS+=(-R "$flat")
done
# overlays: a later -R wins, so the app's res/ goes last
rm -f "$FLAT_DIR/app.zip"
"$AAPT" compile --dir "$RES_DIR" -o "$FLAT_DIR/app.zip"
set -x
"$AAPT" link -o "$APK" -I "$FRAMEWORK_RES" --stable-ids "$STABLE_IDS" --manifest "$MANIFEST" \
  "${ASSET_ARGS[@]}" "${OVERLAYS[@]}" -R "$FLAT_DIR/app.zip" --auto-add-overlay \
  --java "$R_OUT" --custom-package "$APP_PACKAGE" "${EXTRA_ARGS[@]}" \
  --output-text-symbols "$SYMBOLS/R.txt"
{ set +x; } 2>/dev/null

# R classes of the AAR packages (androidx.appcompat.R, com.google.android.material.R, ...):
# the symbols each AAR lists in its R.txt, with the values of the merged table, as the
# Android Gradle plugin does (--extra-packages would copy all fields into each of them).
gen_lib_r() { # $1 package, $2.. R.txt files of that package
  local pkg="$1"; shift
  mkdir -p "$R_OUT/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR {                                   # merged table from aapt
      key = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v); arr[key] = v }
      else val[key] = $4
      next
    }
    {                                             # the R.txt of the AAR
      t = $2; n = $3; key = t " " n
      if (key in seen) next; seen[key] = 1
      if ($1 == "int[]" && key in arr) out[t] = out[t] "    public static final int[] " n " = {" arr[key] "};\n"
      else if ($1 == "int" && key in val) out[t] = out[t] "    public static final int " n " = " val[key] ";\n"
      else { missing++; next }
      types[t] = 1
    }
    END {
      print "/* generated by tools/android-res.sh from the R.txt of the AAR and the merged table */"
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      for (t in types) { print "  public static final class " t " {"; print "    private " t "() {}"; printf "%s", out[t]; print "  }" }
      print "}"
      if (missing) printf "android-res.sh: %s: %d symbols of its R.txt are not in the table (resources its dependencies had at its build time)\n", pkg, missing > "/dev/stderr"
    }' "$SYMBOLS/R.txt" "$@" > "$R_OUT/${pkg//.//}/R.java"
}
LIB_PACKAGES="$(printf '%s\n' "${LIB_RTXT[@]}" | cut -f1 | sort -u | grep -vx -e "$APP_PACKAGE" -e '' || true)"
for pkg in $LIB_PACKAGES; do
  mapfile -t files < <(printf '%s\n' "${LIB_RTXT[@]}" | awk -F'\t' -v p="$pkg" '$1 == p { print $2 }')
  gen_lib_r "$pkg" "${files[@]}"
done

cat > "$TEST_RES_OUT/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$ASSETS_DIR
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: $(ls "$AAR_DIR" | wc -l) AARs; R for $APP_PACKAGE${EXTRA_R_PACKAGES:+:$EXTRA_R_PACKAGES} and $(echo "$LIB_PACKAGES" | grep -c .) AAR packages; $APK"
