package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): a camera's SD card and the playback of what it
// holds. The card keeps what the camera recorded of its own stream over the last DAYS days of its
// clock (now(); a test may set it, setClock), filed per day as a card files it: each day
// 00:00-01:00 (the end of the night's recording), 02:00-05:00, 07:00-12:00, 13:30-18:00 and
// 19:00-24:00, up to now; each recording made while the camera looked one way (its pan), with an
// alarm mark 15 minutes into it. A recording is kept as what the camera saw: played, its frames
// are drawn again for their time (CameraPicture: the scene at the recording's pan, the clock of
// that time) and encoded as the live stream is. recordingAt(time) finds the recording of a moment.
// A link that asks for playback ("video-playback" 1, or 2 for an alarm's clip; "request-date" ""
// for the latest day, yyyyMMdd, yyyyMMdd-HH or yyyyMMdd-HH-mm-ss) plays from there through that
// day (Playback), over the gaps, and ends with the day's last recording. An app of protocol v4.0
// gets the day's index (tag 51: the DATE, AVIF and ALAM blocks that CommunicatParser reads) and
// names jump points in seconds of the day; other protocols in seconds from where the playback
// started. playback-pause and playback-play stop and go on.

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CameraSdCard {
    public static final int DAYS = 3;
    /** Each day's recordings, in minutes of the day; the first day has no night before it. */
    private static final int[][] DAY = {{0, 60}, {120, 300}, {420, 720}, {810, 1080}, {1140, 1440}};
    private static final long ALARM_AFTER = 15 * 60000L;

    static {
        CameraLink.COMMANDS.put("jump", (link, m) -> link.playback.jump(Integer.parseInt(m.getString("point"))));
        CameraLink.COMMANDS.put("playback-pause", (link, m) -> link.playback.pause(true));
        CameraLink.COMMANDS.put("playback-play", (link, m) -> link.playback.pause(false));
    }

    /** False: the camera has no card (playback is refused, NO-SDCARD). */
    public volatile boolean inserted = true;
    /** Start, end and pan of each recording, in time order; ends past now are read as now. */
    private final List<long[]> recordings = new ArrayList<>();
    /** The playback started last, or null. */
    public volatile Playback playback;
    /** The camera's clock less this machine's. */
    private volatile long offset;

    CameraSdCard() {
        setClock(System.currentTimeMillis());
    }

    /** The camera's clock, ms. */
    public long now() {
        return System.currentTimeMillis() + offset;
    }

    /** Sets the camera's clock; the card then holds the recordings of the days up to that time. */
    public synchronized void setClock(long time) {
        offset = time - System.currentTimeMillis();
        recordings.clear();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(midnight(day(time)));
        day.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        for (int d = 0; d < DAYS; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (int[] span : DAY) {
                if (d > 0 || span[0] > 0) {
                    recordings.add(new long[]{at(day, span[0]), at(day, span[1]), (recordings.size() % 6) * 30 - 60});
                }
            }
        }
    }

    private static long at(Calendar day, int minutes) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.MINUTE, minutes);
        return c.getTimeInMillis();
    }

    /** yyyyMMdd of a time, on the camera's clock. */
    public static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    static long midnight(String day) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(day).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException(day);
        }
    }

    /** The recordings made so far: {start, end} (ms), of one day (yyyyMMdd) or, for null, all. */
    public synchronized List<long[]> recordings(String day) {
        long now = now();
        List<long[]> list = new ArrayList<>();
        for (long[] r : recordings) {
            if (r[0] < now && (day == null || day.equals(day(r[0])))) {
                list.add(new long[]{r[0], Math.min(r[1], now)});
            }
        }
        return list;
    }

    /** The alarm marks made so far (ms), of one day or, for null, all. */
    public List<Long> alarms(String day) {
        List<Long> list = new ArrayList<>();
        for (long[] r : recordings(day)) {
            if (r[0] + ALARM_AFTER < r[1]) {
                list.add(r[0] + ALARM_AFTER);
            }
        }
        return list;
    }

    /** Days with recordings, yyyyMMdd, oldest first. */
    public List<String> days() {
        List<String> days = new ArrayList<>();
        for (long[] r : recordings(null)) {
            if (!days.contains(day(r[0]))) {
                days.add(day(r[0]));
            }
        }
        return days;
    }

    /** The recording {start, end} that holds the moment, or null. */
    public long[] recordingAt(long time) {
        for (long[] r : recordings(null)) {
            if (r[0] <= time && time < r[1]) {
                return r;
            }
        }
        return null;
    }

    /** What the camera saw at a time (w x h RGB): the scene at its recording's pan, the clock of then. */
    public synchronized int[] picture(int w, int h, long time) {
        double pan = 0;
        for (long[] r : recordings) {
            if (r[0] <= time && time < r[1]) {
                pan = r[2];
            }
        }
        return CameraPicture.draw(w, h, pan, 0, time, new CameraSettings());
    }

    /** The first recording of the day that ends after the time, or null. */
    private long[] next(String day, long time) {
        for (long[] r : recordings(day)) {
            if (r[1] > time) {
                return r;
            }
        }
        return null;
    }

    /**
     * Where playback asked for with a request-date starts: the moment, or the first recording after
     * it that day (for "", the latest day's first recording); -1 when there is none.
     */
    public long start(String date) {
        List<String> days = days();
        String digits = date == null || date.isEmpty() ? days.isEmpty() ? "" : days.get(days.size() - 1) : date.replace("-", "");
        if (!digits.matches("\\d{8}(\\d\\d){0,3}")) {
            return -1;
        }
        String day = digits.substring(0, 8);
        long from = midnight(day);
        for (int i = 8, unit = 3600000; i < digits.length(); i += 2, unit /= 60) {
            from += Integer.parseInt(digits.substring(i, i + 2)) * (long) unit;
        }
        long[] r = next(day, from);
        return r == null ? -1 : Math.max(from, r[0]);
    }

    /** A playback for a link's connect, or null for the live stream. */
    Playback play(String videoPlayback, String date, String protocol) {
        long from = "1".equals(videoPlayback) || "2".equals(videoPlayback) ? start(date) : -1;
        if (!inserted || from < 0) {
            return null;
        }
        playback = new Playback(from, protocol.equals("v4.0"));
        return playback;
    }

    /** The index of a day for a tag-51 frame: days with recordings, the day's recordings and alarms in seconds. */
    byte[] index(String day) {
        long midnight = midnight(day);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        List<Long> values = new ArrayList<>();
        for (String d : days()) {
            values.add(Long.parseLong(d));
        }
        block(body, 0x44415445, values); // DATE
        values.clear();
        for (long[] r : recordings(day)) {
            values.add((r[0] - midnight) / 1000);
            values.add((r[1] - midnight) / 1000);
        }
        block(body, 0x41564946, values); // AVIF
        values.clear();
        for (long t : alarms(day)) {
            values.add((t - midnight) / 1000);
        }
        block(body, 0x414C414D, values); // ALAM
        byte[] frame = new byte[12 + body.size()];
        frame[0] = 51;
        frame[1] = (byte) body.size();
        frame[2] = (byte) (body.size() >> 8);
        System.arraycopy(body.toByteArray(), 0, frame, 12, body.size());
        return frame;
    }

    private static void block(ByteArrayOutputStream out, int name, List<Long> values) {
        le(out, name);
        le(out, values.size() * 4);
        for (long v : values) {
            le(out, (int) v);
        }
    }

    private static void le(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) {
            out.write(v >> (8 * i));
        }
    }

    /** One link's playback: its place in the day's recordings, moving on in real time unless paused. */
    public class Playback {
        final String day;
        final long midnight, init;
        /** Jump points are seconds of the day (v4.0), else seconds from init. */
        private final boolean dayPoints;
        private long base, since;
        private boolean paused;

        Playback(long from, boolean dayPoints) {
            day = day(from);
            midnight = midnight(day);
            init = base = from;
            since = now();
            this.dayPoints = dayPoints;
        }

        /** The time played now; -1 past the day's last recording. A gap is passed over. */
        public synchronized long position() {
            long now = now();
            long p = paused ? base : base + now - since;
            long[] r = next(day, p);
            if (r == null) {
                return -1;
            }
            if (p < r[0]) {
                base = p = r[0];
                since = now;
            }
            return p;
        }

        public synchronized boolean paused() {
            return paused;
        }

        synchronized void jump(int point) {
            base = (dayPoints ? midnight : init) + point * 1000L;
            since = now();
        }

        synchronized void pause(boolean pause) {
            if (pause != paused) {
                base = Math.max(position(), base);
                since = now();
                paused = pause;
            }
        }

        int[] view(int w, int h) {
            return picture(w, h, position());
        }

        /** The stream's time stamp: ms of the played day. */
        int clock() {
            return (int) (position() - midnight);
        }

        /** Seconds from the start to the end of its recording. */
        int gap() {
            long[] r = next(day, init);
            return (int) ((r[1] - init) / 1000);
        }

        String initTime() {
            return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(init));
        }
    }
}
