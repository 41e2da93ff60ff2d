// Stand-in for SMSSDK's UserInterruptException (MobTech SMSSDK is not served here).
package cn.smssdk;

public class UserInterruptException extends Exception {
}
