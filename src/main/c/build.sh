#!/bin/sh
# Builds the app's JNI libraries for this machine (x86_64 or aarch64) with gcc:
#   libparseFmp4.so  fMP4 demuxer           (com.solrinor.parseFmp4.ParseFmp4)
#   libparseTs.so    MPEG-TS demuxer        (com.solrinor.parseTs.ParseTs)
#   libptoa.so       AAC encoder stand-in   (com.solrinor.capture.audio.ConversionLib)
#   libsmartstruct.so SmartLink UDP sender  (com.solrinor.smartLink.MySmartLinkUDPSend)
# Usage: build.sh OUTDIR   (then run Java with -Djava.library.path=OUTDIR)
set -e
out=${1:?usage: build.sh OUTDIR}
src=$(cd "$(dirname "$0")" && pwd)
jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$out"
for lib in parseFmp4 parseTs ptoa smartstruct; do
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
      -o "$out/lib$lib.so" "$src/$lib"/*.c -lpthread
done
