// Plain stand-in for the AWS SDK's Kinesis Video archived media HLSTimestampRange (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

import java.util.Date;

public class HLSTimestampRange {

    private Date startTimestamp;
    private Date endTimestamp;

    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Date getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public Date getEndTimestamp() {
        return endTimestamp;
    }
}
