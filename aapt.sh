#!/usr/bin/env bash
# Build step that pom.xml runs in generate-sources, with Maven's target directory as $1.
# Maven puts no AAR on a class path: this unpacks each AAR that maven-dependency-plugin copied to
# $1/aars, puts its classes.jar into $1/classes, and runs aapt once over the app's and the AARs'
# resources. That writes R for the app and for each AAR's package into $1/generated-sources/r,
# and the resource apk (with src/main/assets) that Robolectric loads, named in test_config.properties.
set -euo pipefail
target=$1
unpacked=$target/aars-unpacked
rm -rf "$unpacked"
mkdir -p "$target/classes" "$target/generated-sources/r"
resources=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
