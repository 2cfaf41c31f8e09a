/*
 * Holds the outcome of one command run: a numeric result plus the captured success and error
 * output. toString renders all three fields on one line for logging. The public fields are set by
 * the constructor and can still be changed afterwards.
 */
package com.velbeno.kuaishou.addfp.android.command;

public class CommandResult {

  /** 执行结果 */
  public int result;
  /** 执行成功的输出 */
  public String successMsg;
  /** 执行失败的输出 */
  public String errorMsg;

  public CommandResult(int result, String successMsg, String errorMsg) {
    this.result = result;
    this.successMsg = successMsg;
    this.errorMsg = errorMsg;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("CommandResult{");
    sb.append("result=").append(result);
    // A null message is appended as the text null inside the quotes, so toString never throws on
    // missing output.
    sb.append(", successMsg='").append(successMsg).append('\'');
    sb.append(", errorMsg='").append(errorMsg).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
