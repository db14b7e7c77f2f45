#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the support AARs that copy-dependencies put in
# target/aar (their classes.jar into the class path's folders, since Maven puts no AAR there) and
# runs Debian's aapt over the app's and their res/, making R and the resources apk that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    case $aar in
        */androidx.test.*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    unzip -qo "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -J target/generated-sources/r -F target/resources.ap_
