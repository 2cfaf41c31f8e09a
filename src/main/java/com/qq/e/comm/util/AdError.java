package com.qq.e.comm.util;

public class AdError {
  private int oOO0O000;
  private String oooO0O;

  public AdError() {
  }

  public AdError(int errorCode, String errorMsg) {
    this.oOO0O000 = errorCode;
    this.oooO0O = errorMsg;
  }

  public int getErrorCode() {
    return this.oOO0O000;
  }

  public String getErrorMsg() {
    return this.oooO0O;
  }

}
