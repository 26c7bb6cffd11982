#!/usr/bin/env bash
# Run by Maven in generate-sources, in target/: unzips the AARs that copy-dependencies put in
# aars/main and aars/test, puts their classes on the main and test class paths, then has Debian's
# aapt make R (for the app and each AAR with resources) and the resource package Robolectric loads.
#   $1 framework-res.apk   $2 the resource package to write
set -e
mkdir -p classes test-classes generated-sources/r aar
res=(-S ../src/main/res)
packages=()
for kind in main test; do
  into=classes
  [ $kind = test ] && into=test-classes
  for file in aars/$kind/*.aar; do
    name=$(basename "$file" .aar)
    rm -rf "aar/$name"
    unzip -q -o "$file" -d "aar/$name"
    # -n: a class that the project compiles itself (ACRA's NotificationConfigurationBuilderImpl)
    # is not overwritten by the AAR's copy on a later build.
    [ -f "aar/$name/classes.jar" ] && unzip -q -n "aar/$name/classes.jar" -d $into
    if [ $kind = main ] && [ -n "$(ls -A "aar/$name/res" 2>/dev/null)" ]; then
      res+=(-S "aar/$name/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml")")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$1" "${res[@]}" \
  -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$2"
