#!/bin/sh
# Builds the app's JNI libraries for this machine (x86_64 or aarch64) with gcc, the codecs against
# Debian's ffmpeg and Speex libraries (flags from pkg-config):
#   libparseFmp4.so   fMP4 demuxer            (com.solrinor.parseFmp4.ParseFmp4)
#   libparseTs.so     MPEG-TS demuxer         (com.solrinor.parseTs.ParseTs)
#   libptoa.so        AAC encoder, libavcodec (com.solrinor.capture.audio.ConversionLib)
#   libsmartstruct.so SmartLink UDP sender    (com.solrinor.smartLink.MySmartLinkUDPSend)
#   libVideoLib.so    H.264/H.265 codec, libavcodec + libswscale (com.solrinor.mediaVideo.VideoLib)
#   libDecodeAACLib.so AAC decoder, libavcodec (com.solrinor.mediaAudio.aac.DecodeAACLib)
#   libAudioDecoder.so Speex codec, libspeex  (com.solrinor.mediaAudio.AudioDecoder)
#   libRECLibC.so     mp4 muxer, libavformat  (com.solrinor.capture.video.RECLibC)
#   libCloudMuxer.so  fragmented mp4 muxer of the cloud video stand-in, libavformat
#                     (com.x10_linked.cam.standin.CloudMuxer)
# Usage: build.sh OUTDIR   (then run Java with -Djava.library.path=OUTDIR)
set -e
out=${1:?usage: build.sh OUTDIR}
src=$(cd "$(dirname "$0")" && pwd)
jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$out"
# build LIB [PKG...]: src/main/c/LIB/*.c into OUTDIR/libLIB.so, linked with the pkg-config packages
build() {
  lib=$1
  shift
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" ${1:+$(pkg-config --cflags "$@")} \
      -o "$out/lib$lib.so" "$src/$lib"/*.c ${1:+$(pkg-config --libs "$@")} -lpthread
}
build parseFmp4
build parseTs
build smartstruct
build ptoa libavcodec libavutil
build VideoLib libavcodec libswscale libavutil
build DecodeAACLib libavcodec libavutil
build AudioDecoder speex
build RECLibC libavformat libavcodec libavutil
build CloudMuxer libavformat libavcodec libavutil
