package com.solrinor.mediaVideo;

/**
 * One encoded video frame assembled from its tag 70 packets (DataBean2). The first packet fixes
 * the frame index, packet count, key-frame flag and timestamp; later packets of the same frame
 * index fill their slot by sub index (0-based, as PackAV numbers them). After decoding, the
 * frame also carries the picture (YUV planes or RGB565 pixels) for DrawImage.
 */
public class VideoFrame {
    private int frameIndex;
    private int packageSize;
    private long timeStamp;
    private boolean bIFrame;
    private byte[][] packets;
    private int received;
    private byte[] data;
    private byte[] ydata;
    private byte[] udata;
    private byte[] vdata;
    private byte[] pixelData;

    /**
     * Returns 0 when the packet belongs to this frame (a repeated packet is ignored), a positive
     * value when its frame index is later than this frame's, a negative one when it is earlier.
     */
    public int tryInsertData(DataBean2 bean, int frameIndex) {
        if (packets == null) {
            this.frameIndex = frameIndex;
            // A header without a packet count is taken as a one-packet frame.
            this.packageSize = Math.max(1, bean.getPackageSize());
            this.timeStamp = bean.getTimeStamp();
            packets = new byte[packageSize][];
        } else if (frameIndex != this.frameIndex) {
            return frameIndex > this.frameIndex ? 1 : -1;
        }
        if (bean.isbIFrame()) {
            bIFrame = true;
        }
        int sub = bean.getSubIndex();
        if (sub >= 0 && sub < packets.length && packets[sub] == null) {
            packets[sub] = bean.getData();
            received++;
            data = null;
        }
        return 0;
    }

    public boolean isComplete() {
        return packets != null && received == packets.length;
    }

    /**
     * The packets joined in order (only the ones received, if the frame is incomplete).
     */
    public byte[] getData() {
        if (data == null && packets != null) {
            int len = 0;
            for (byte[] p : packets) {
                if (p != null) {
                    len += p.length;
                }
            }
            byte[] out = new byte[len];
            int pos = 0;
            for (byte[] p : packets) {
                if (p != null) {
                    System.arraycopy(p, 0, out, pos, p.length);
                    pos += p.length;
                }
            }
            data = out;
        }
        return data;
    }

    public boolean getbIFrame() {
        return bIFrame;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Number of packets received so far.
     */
    public int haveChildFrame() {
        return received;
    }

    // The decoder reuses its output buffers for every frame, so each frame keeps its own copy.
    public void setYdata(byte[] ydata) {
        this.ydata = ydata.clone();
    }

    public void setUdata(byte[] udata) {
        this.udata = udata.clone();
    }

    public void setVdata(byte[] vdata) {
        this.vdata = vdata.clone();
    }

    public void setPixelData(byte[] pixelData) {
        this.pixelData = pixelData;
    }

    public byte[] getYdata() {
        return ydata;
    }

    public byte[] getUdata() {
        return udata;
    }

    public byte[] getVdata() {
        return vdata;
    }

    public byte[] getPixelData() {
        return pixelData;
    }
}
