#!/usr/bin/env bash
# Unpacks the AARs and the PullToRefresh apklib that Maven copied into target/aars, puts their
# classes on the class path (target/classes, target/test-classes) and runs Debian's aapt once to
# make R.java for the app and each library package, and the resource APK that Robolectric reads.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/unpacked" "$t/generated-sources/r" "$t/generated-sources/apklib"
mkdir -p "$t/unpacked" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/generated-sources/apklib"

res_args=(-S src/main/res)
packages=()
add_package() { # unpacked dir; its manifest's package gets an R.java too
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1)")
}
unpack() { # aar, classes destination
    local dir="$t/unpacked/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x "META-INF/*" || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then add_package "$dir"; fi
}
for aar in "$t"/aars/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do
    [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
for apklib in "$t"/aars/apklib/*.apklib; do
    dir="$t/unpacked/$(basename "$apklib" .apklib)"
    unzip -qo "$apklib" -d "$dir"
    cp -r "$dir"/src/* "$t/generated-sources/apklib/"
    res_args+=(-S "$dir/res")
    add_package "$dir"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
