#!/usr/bin/env bash
# Compiles the app's and every AAR's resources with Debian's aapt into R classes and a resource APK,
# puts each AAR's classes on the class path (target/classes, and target/aar-classes.jar for Kotlin)
# and writes Robolectric's test config.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
classes="$target/classes"
mkdir -p "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/assets"

for aar in "$target"/aar-files/*.aar; do
    dir="$aars/$(basename "$aar" .aar)"
    if [ "$aar" -nt "$dir" ]; then rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
done

res_args=(-S "$base/src/main/res")
packages=(com.karumi.dexter app.calendar.ui)
for dir in "$aars"/*/; do
    if [ -d "$dir"res ] && [ -f "$dir"AndroidManifest.xml ]; then
        package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)"
        # The support libraries under the Facebook SDK repeat androidx's resources (some attrs in older formats):
        # only their R classes are made, from androidx's resources of the same names.
        [[ "$package" == android.support.* ]] || res_args+=(-S "$dir"res)
        packages+=("$package")
    fi
done
if [ ! -f "$target/aar-classes.jar" ] || [ -n "$(find "$aars" -mindepth 1 -maxdepth 1 -newer "$target/aar-classes.jar" -print -quit)" ]; then
    rm -rf "$target/aar-classes" "$target/aar-classes.jar"
    for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/*'
    done
    (cd "$target/aar-classes" && zip -qr "$target/aar-classes.jar" .)
fi
cp -r "$target/aar-classes/." "$classes/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.altanix.mynote
PROPS
