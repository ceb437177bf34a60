#!/usr/bin/env bash
# Called by the Maven build (exec-maven-plugin, generate-sources) with the target folder and the
# JDK's home. It puts each unpacked AAR's classes on the class paths (androidx.test's on the test
# class path only), runs Debian's aapt over the app's and the AARs' resources to write R for the
# app and every AAR package and the resource package Robolectric reads, and builds the native
# library "encrypt" with gcc.
set -euo pipefail
target=$1
jdk=$2
cd "$(dirname "$0")/.."
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools
mkdir -p "$target/classes" "$gen" "$config" "$target/native"

res=()
pkgs=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    dest=$target/classes
    case $(basename "$aar") in androidx.test*) dest=$target/test-classes ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    [ -d "$aar"res ] && res+=(-S "$aar"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
done

aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath src/main/assets)
android_custom_package=in.gov.dravevik.suvidha.admin
PROPS

gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libencrypt.so" src/main/jni/encrypt.c
