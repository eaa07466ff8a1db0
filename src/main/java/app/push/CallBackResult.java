/*
 * A push callback model holding package, command, content and response code. It reports the fixed
 * type code 4105 and builds a readable text form.
 */
package app.push;

import com.heytap.msp.push.mode.BaseMode;

import unnamed.CommonUtils;

public final class CallBackResult extends BaseMode {
    public String appPackage;
    /**
     * Stays -2 until a caller assigns a code, so an unset result shows as -2.
     */
    public int responseCode = -2;
    public int command;
    public String content;

    public CallBackResult() {}

    @Override
    public final int getType() {
        return 4105;
    }

    @Override
    public final String toString() {
        // The register ID and SDK version appear as the literal text null. The builder, response
        // code and closing brace go to CommonUtils.appendAndFinish, whose result is returned.
        return CommonUtils.appendAndFinish(new StringBuilder("CallBackResult{, mRegisterID='null', mSdkVersion='null', mCommand=")
                .append(this.command).append("', mContent='").append(this.content).append("', mAppPackage=").append(this.appPackage)
                .append("', mResponseCode="), this.responseCode, '}');
    }
}
