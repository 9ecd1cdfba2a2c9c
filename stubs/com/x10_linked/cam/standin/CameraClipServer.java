package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): the download of an alarm's clip, the camera's
// end of the app's DownloadCommunicat. A link whose connect asks for a file ("down-file" 1,
// "request-date" the alarm's time yyyyMMddHHmmss) is answered connect; at startup the camera
// makes the clip from its SD card's recording of that time (CloudVideo.video: CLIP_MS of what it
// recorded, drawn again for their time, encoded as its sub stream and muxed to fragmented mp4)
// and sends the file in frames of tag 110 (tag, LE u16 body length, LE u32 offset, LE u32 file
// size, then at most 1400 bytes of it) at RATE bytes a second, as it reads them off the card.
// With no card or no recording at that time it ends the download (control close).

import com.solrinor.utils.HeadParses;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;

class CameraClipServer {
    static final int RATE = 24000, PART = 1400;

    private final CameraLink link;
    private final String date;

    CameraClipServer(CameraLink link, String date) throws Exception {
        this.link = link;
        this.date = date;
        link.send(new JSONObject().put("type", "connect").put("down-file", 1));
    }

    void start() {
        Thread t = new Thread(this::send, "camera " + link.device.sid + " clip");
        t.setDaemon(true);
        t.start();
    }

    private void send() {
        try {
            CameraSdCard card = link.device.sdCard;
            long time = new SimpleDateFormat("yyyyMMddHHmmss").parse(date).getTime();
            if (!card.inserted || card.recordingAt(time) == null) {
                link.send(new JSONObject().put("type", "control").put("cmd", "close"));
                return;
            }
            ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
            for (byte[] part : CloudVideo.video(link.device, time)) {
                mp4.write(part);
            }
            byte[] file = mp4.toByteArray();
            for (int off = 0; off < file.length && !link.closed; off += PART) {
                int len = Math.min(PART, file.length - off);
                byte[] f = new byte[11 + len];
                f[0] = 110;
                HeadParses.shortTobytes(f, len, 1);
                HeadParses.intTobytes(f, off, 3);
                HeadParses.intTobytes(f, file.length, 7);
                System.arraycopy(file, off, f, 11, len);
                link.write(f);
                Thread.sleep(len * 1000L / RATE);
            }
        } catch (Exception e) {
            CameraStandIn.log(link.device.sid + ": clip of " + date + " not sent: " + e);
            link.close();
        }
    }
}
