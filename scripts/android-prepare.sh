#!/usr/bin/env bash
# Android build steps Maven has no plugin for, without the Android SDK (Debian: aapt, android-framework-res, unzip).
#  1. unpack each AAR copied by maven-dependency-plugin (target/aar/{main,test}-files/*.aar)
#  2. put the AARs' classes.jar (+ libs/*.jar) contents into target/classes (main AARs) and
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor): every compiler and
#     surefire already has those directories on its class path
#  3. aapt v1 against framework-res.apk (API 29), after rewriting aapt2-only syntax: R.java for the
#     app package, the binary resource APK Robolectric loads, and R.txt; from it an R class for each
#     AAR package with the symbols of that AAR's R.txt (as the Android Gradle plugin does)
#  4. com/android/tools/test_config.properties, which tells Robolectric where manifest + APK are
# Usage: android-prepare.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR
set -euo pipefail
base=$1 build=$2 classes=$3 test_classes=$4
manifest=$base/src/main/AndroidManifest.xml
app_res=$build/android/app-res   # staged copy of src/main/res, see aapt1_compat
aar=$build/aar
out=$build/android
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prepare.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-prepare.sh: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

aapt1_compat() { # res/ written for aapt2 (every AAR since AGP 3.x, and maybe the app's) -> syntax aapt v1 takes
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt2 accepts forward references to ids (@id/x before @+id/x); aapt v1 only @+id/x
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}
unpack() { # $1 = dir of .aar files, $2 = dir to unpack into, $3 = where the classes go
  mkdir -p "$2" "$3"
  local f d
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -qo "$f" -d "$d"
      aapt1_compat "$d/res"
      touch "$d/.unpacked"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi   # keeps META-INF/*.kotlin_module (Kotlin needs them)
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$aar/main-files" "$aar/main" "$classes"
# test-files holds every AAR of the test class path: keep only those that are not main AARs
for f in "$aar"/test-files/*.aar; do
  if [ -e "$aar/main-files/$(basename "$f")" ]; then rm -f "$f"; fi
done
unpack "$aar/test-files" "$aar/test" "$test_classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rm -rf "$out/r" "$app_res" && mkdir -p "$out/r" && cp -r "$base/src/main/res" "$app_res"
aapt1_compat "$app_res"
res_args=(-S "$app_res")   # leftmost -S wins: the app's res first, then each library's as an overlay
declare -A rtxt=()   # package -> R.txt files of the AARs with that package
extra_pkgs=()
for lib in "$aar"/main/*/; do
  lib=${lib%/}
  [ -f "$lib/AndroidManifest.xml" ] || continue
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then res_args+=(-S "$lib/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  if [ -s "$lib/R.txt" ]; then rtxt[$pkg]="${rtxt[$pkg]:-} $lib/R.txt"
  elif [ ! -f "$lib/R.txt" ] && [ -d "$lib/res" ]; then extra_pkgs+=("$pkg"); fi   # no R.txt: aapt writes a full R
done
extra=()
[ ${#extra_pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$out/r" --output-text-symbols "$out" "${extra[@]}" -F "$out/resources.ap_"

# Library R classes: only the symbols each AAR's R.txt lists, with the app's final ids
# (what the Android Gradle plugin does; a full R per library would be ~2 MB of Java each).
for pkg in "${!rtxt[@]}"; do
  dir=$out/r/${pkg//.//}
  mkdir -p "$dir"
  # shellcheck disable=SC2086  # word splitting of the R.txt list is intended
  awk -v pkg="$pkg" -v final="$out/R.txt" '
    FILENAME != final { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
    }' ${rtxt[$pkg]} "$out/R.txt" > "$dir/R.java"
done

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$manifest")
android_resource_apk=$(realpath "$out/resources.ap_")
android_custom_package=$app_pkg
PROPS
echo "android-prepare.sh: $(ls "$aar/main" | wc -l) main + $(ls "$aar/test" | wc -l) test AARs; R for $app_pkg + $(( ${#rtxt[@]} + ${#extra_pkgs[@]} )) library packages; $out/resources.ap_"
