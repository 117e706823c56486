package com.telmeno.core.net.decode;

import com.common.game.StringDecoder;

public class GameAccountLoginResponse {
    private String deviceId;
    private float juvenilesPlayGameMaxHour;
    private int isAdult;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return GameAccountLoginResponse.class.getSimpleName() +
                StringDecoder.decode("")
                + deviceId + StringDecoder.decode("")
                + juvenilesPlayGameMaxHour + StringDecoder.decode("")
                + token;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public boolean getIsAdult() {
        return isAdult == 1;
    }
}
