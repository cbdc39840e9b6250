#!/usr/bin/env bash
# Compiles the app's and every AAR's resources with Debian's aapt into R classes and a resource APK,
# puts each AAR's classes on the class path (target/classes) and writes Robolectric's test config.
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
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        if [ -f "$jar" ] && [ "$jar" -nt "$classes/.aar-$(basename "$dir")" ]; then
            unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
        fi
    done
    touch "$classes/.aar-$(basename "$dir")"
    if [ -d "$dir"res ] && [ -f "$dir"AndroidManifest.xml ]; then
        res_args+=(-S "$dir"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)")
    fi
done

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
