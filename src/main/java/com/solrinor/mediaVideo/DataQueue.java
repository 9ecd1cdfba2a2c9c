/*
 * Reassembles incoming network packets into a list of VideoFrame objects kept in frame-index
 * order, and hands complete frames to a decoder that waits on the shared lock. putData parses each
 * packet with DataBean2 and lets dealData join it to an existing frame or open a new one, flushing
 * the list when it is overlong and a key-frame packet arrives. The consumer, holding getLock(),
 * calls checkAvaliableFrame and then getVideoFrame(true), which drops incomplete or out-of-order P
 * frames up to the next key frame. On fast networks an empty list switches on caching, so frames
 * are withheld until more than QUEUE_CACHE are buffered.
 */
package com.solrinor.mediaVideo;

import android.util.Log;

import com.solrinor.camera.MediaActivity;
import com.solrinor.utils.HeadParses;
import com.solrinor.utils.NetChannelUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataQueue implements MyQueue {
    private String TAG = getClass().getSimpleName();
    private static DataQueue instance;
    /**
     * Once the list holds more than 18 frames, the next key-frame packet flushes it.
     */
    private final int QUEUE_MAXLEN = 3 * 6;
    /**
     * While caching, dealData only wakes the consumer once the list exceeds 8 frames.
     */
    private final int QUEUE_CACHE = 8;
    /**
     * Set by checkAvaliableFrame when the list runs empty on a network channel above 1, and
     * cleared by dealData when enough frames are buffered.
     */
    private boolean isCacheData = false;
    List<VideoFrame> listFrame = new ArrayList<VideoFrame>();
    HeadParses headParses = null;
    private final Object dealLock = new Object();
    @Override
    public Object getLock() {
        return dealLock;
    }
    TimeStamp timeStamp = TimeStamp.getInstance();
    private boolean isDeal = true;
    /**
     * Index of the last frame removed through getVideoFrame(true); starting at 0, the first
     * expected index is 1.
     */
    private int frameSeq = 0;
    private boolean isSend = true;
    /**
     * Frame index of the last packet taken by the normal insert path; the flush path does not
     * update it.
     */
    public static int receiveFrameIndex=0;
    public void stop() {
        isDeal = false;
        instance = null;
        listFrame.clear();
    }

    public DataQueue() {
        headParses = new HeadParses();
    }

    /**
     * Precondition: the list is non-empty, since get(0) is called unchecked; the decoder ensures
     * this through checkAvaliableFrame under the same lock. It returns null when the head frame is
     * incomplete.
     */
    public VideoFrame getVideoFrame(boolean isDelete) {
        VideoFrame frame0 = listFrame.get(0);
        if (frame0.isComplete()) {
            if (isDelete) {
                //检查帧序列号的连续性
                int frameIndex = frame0.getFrameIndex();
                if (frameSeq + 1 != frameIndex) {
                    if (frameSeq + 1 > frameIndex) {
                        Log.w(TAG, "网络传输乱序了，大帧已经跑到前面了！！当前帧的序列号==" + frameIndex +",上帧的序列号=="+frameSeq);
                    }else{
                        if (!frame0.getbIFrame()){
                            //如果是P帧的话，代表是P帧错乱了，如果处理不好的话，可以出现马赛克了。
                            Log.w(TAG, "播放序列号有问题，P帧乱序了可能要出现马赛克，需要作出处理！");
                            Log.i(TAG, "当前帧的序列号=="+frameIndex+",上帧的序列号=="+frameSeq);
                            // For a P frame after a gap, the head and the following P frames are
                            // dropped; frameSeq advances only if a key frame is left at the head.
                            boolean success = this.deletUntilIFrame(frame0);
                            if (success){
                                frameSeq = frameIndex;
                            }
                            // Returning null makes the decoder loop start over without decoding.
                            return null;
                        }else{

                            //如果是关键帧的话，跳帧不管是向前跳还是向后跳都没有关系，就执行删除操作，但是需要记录当前的帧序列号了
                            frameSeq = frameIndex;
                            listFrame.remove(0);
                            return frame0;
                        }
                    }
                }
                frameSeq = frameIndex;
                listFrame.remove(0);
            }
            // With isDelete false the head frame is only peeked and frameSeq is unchanged.
            return frame0;
        }else {
            return null;
        }
    }

    @Override
    public boolean putData(byte[] buffer, MediaActivity h264Android) {
        try {
            return dealData(buffer,h264Android);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "DataQueue队列满了！！！！");
            return false;
        }
    }

    /**
     * Any parse or insert exception returns false; a null parse result is turned into an exception
     * so it takes the same path.
     */
    public boolean dealData(byte[] src,MediaActivity h264Android) {
        try {
            DataBean2 bean = null;
            bean = DataBean2.parseFromByte(src);
            if (bean == null) {
                throw new RuntimeException("错误包！！！！！！！");
            }
            if (listFrame.size() > QUEUE_MAXLEN && bean.isbIFrame()) {
                //如果队列无法满足缓存需要，则丢弃之前的所有数据，以保证当前的数据播放需求
                Log.e(TAG,"队列满了，清空缓存队列！！！！！");
                int size = listFrame.size();
                /**
                 * 在最后几帧中查找同一帧序列号的帧，找到则只保留该帧
                 */
                for (int i = size - 1; i >= size-5 ; i--) {
                    Log.d(TAG,"i-->"+i+"---size->"+size);
                    VideoFrame mFrame = listFrame.get(i);
                    if (bean.getFrameIndex() == mFrame.getFrameIndex()) {
                        listFrame.clear();
                        listFrame.add(mFrame);
                        mFrame.tryInsertData(bean, bean.getFrameIndex());
                        return true;
                    }
                }
                listFrame.clear();
                VideoFrame frame = new VideoFrame();
                frame.tryInsertData(bean, bean.getFrameIndex());
                listFrame.add(frame);
                return true;
            }
            int frameIndex = bean.getFrameIndex();
            receiveFrameIndex=frameIndex;
            int size = listFrame.size();
            if (size == 0) {
                //第一帧
                VideoFrame frame = new VideoFrame();
                frame.tryInsertData(bean, frameIndex);
                listFrame.add(frame);
            } else {
                // Stays -1 unless some frame accepts the packet or a new frame is opened.
                int index = -1;
                //从队尾向前查找该包所属的帧或插入位置
                for (int i = size - 1; i >= 0; i--) {
                    VideoFrame videoFrame = listFrame.get(i);
                    // The return value decides placement: 0 means the packet joined this frame,
                    // positive means a new frame is inserted right after it, and negative moves
                    // the scan one frame earlier.
                    int result = videoFrame.tryInsertData(bean, frameIndex);
                    if (result == 0) {
                        //插入成功，跳出循环
                        index = i;
                        break;
                    }else if(result>0){
                        //序列号比此帧大，则在此帧之后新建一帧插入
                        VideoFrame frame = new VideoFrame();
                        frame.tryInsertData(bean, frameIndex);
                        listFrame.add(i + 1, frame);
                        index = i + 1;
                        break;
                    }else{
                        //序列号不符合此帧
                    }
                }
                //没有找到可插入的位置
                if (index == -1) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // notify requires holding dealLock, so callers of putData must hold getLock(); otherwise
        // the IllegalMonitorStateException is caught in putData, which returns false.
        if (listFrame.size() > QUEUE_CACHE) {
            isCacheData = false;
            dealLock.notify();
        }
        //网络为2G的话，则最小包唤醒
        int netChannel = NetChannelUtils.getNetChannel(h264Android);
        if (netChannel <= 1) {
            Log.i(TAG, "是2g的话唤醒!!!!");
            dealLock.notify();
        }
        return true;
    }



    @Override
    public boolean checkAvaliableFrame(MediaActivity h264Android) {
        if (isCacheData) {//需要缓存直接确认是否有需要缓存
                return false;
        }
        if (listFrame.size() == 0) {
            int netChannel = NetChannelUtils.getNetChannel(h264Android);
            if (netChannel > 1) {
                Log.i(TAG, "更改缓存标识，需要缓存数据了，");
                isCacheData = true;
            }
            return false;
        }
        // A null head entry is removed, so the next check moves on to the following frame.
        VideoFrame frame0 = listFrame.get(0);
        if(frame0 == null){
            listFrame.remove(0);
            Log.e(TAG,"frame0为空！！");
            return false;
        }
                    if (frame0.isComplete()) {
                        return true;
                    } else {
                        // An incomplete head frame is skipped only once some key frame in the list
                        // is complete, which avoids discarding data that may still arrive.
                        if (checkNextIFrameIsComplete()) {
                            deletUntilIFrame(frame0);
                            return true;
                        } else {
                            return false;
                        }
                    }

    }

    public int getSize() {
        return listFrame.size();
    }

    /**
     * Scans the whole list, so a complete key frame anywhere counts, not only the next one.
     */
    public boolean checkNextIFrameIsComplete() {
        Iterator<VideoFrame> it = listFrame.iterator();
        while (it.hasNext()) {
            VideoFrame mframe = it.next();
            if (mframe.getbIFrame()) {
                if(mframe.isComplete()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除当前帧及其后的数据，直到下一个关键帧（关键帧保留）
     */
    public boolean deletUntilIFrame(VideoFrame keyFrame) {
        if(keyFrame!=null){
            Log.w(TAG,"不完整的帧信息：frameIndex="+keyFrame.getFrameIndex()+",bIFrame="+keyFrame.getbIFrame()+",packageSize="+keyFrame.getPackageSize()+",timeStamp="+keyFrame.getTimeStamp()+",已有的视频帧="+keyFrame.haveChildFrame());
        }
        Log.w(TAG, "checkAvaliableFrame QUEUE_MAXLEN, begin delete");
        listFrame.remove(0); // 把当前帧删除
        while (listFrame.size() > 0) {
            if (listFrame.get(0).getbIFrame()) {
                break;
            } else {
                Log.w(TAG, "checkAvaliableFrame QUEUE_MAXLEN, delete 1");
                listFrame.remove(0);
            }
        }
        if (listFrame.size() > 0 && listFrame.get(0).getbIFrame()) {
            return true;
        } else {
            return false;
        }
    }

    // 清除缓存
    @Override
    public void clearCache() {
        synchronized (this.getLock()) {
            listFrame.clear();
        }
    }
}
