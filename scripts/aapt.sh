#!/bin/sh
# Unpacks the AndroidX AARs given as one class path ($1), puts their classes on the class path
# (target/classes) and links the app's resources with theirs into target/r (R.java) and
# target/res.apk, which Robolectric reads through test_config.properties.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/aar" "$target/classes/com/android/tools" "$target/r"
S=""
P=""
for aar in $(echo "$1" | tr ':' ' '); do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && S="$S -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        P="$P${P:+:}$pkg"
    fi
done
aapt p -fm --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S \
    -J "$target/r" -F "$target/res.apk" ${P:+--extra-packages $P}
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/res.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
