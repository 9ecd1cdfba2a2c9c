// Plain stand-in for the AWS SDK's Kinesis Video archived media HLSFragmentSelector (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

public class HLSFragmentSelector {

    private HLSFragmentSelectorType fragmentSelectorType;
    private HLSTimestampRange timestampRange;

    public void setFragmentSelectorType(HLSFragmentSelectorType fragmentSelectorType) {
        this.fragmentSelectorType = fragmentSelectorType;
    }

    public HLSFragmentSelectorType getFragmentSelectorType() {
        return fragmentSelectorType;
    }

    public void setTimestampRange(HLSTimestampRange timestampRange) {
        this.timestampRange = timestampRange;
    }

    public HLSTimestampRange getTimestampRange() {
        return timestampRange;
    }
}
