package com.telmeno.core.net.decode;

public class GameAccountLoginRequest {
    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest() {
    }

    public GameAccountLoginRequest(String user, String password, String token) {
        this.userName = user;
        this.password = password;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String user) {
        this.userName = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
