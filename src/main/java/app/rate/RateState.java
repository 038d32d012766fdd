/*
 * Holds rating settings in public mutable fields, plus two static fields shared by all instances.
 * toString prints only the first four, e.g. "rateUser:1 scoreRate:0 ratePosition:1
 * rateInternal:0".
 */
package app.rate;

import androidx.annotation.NonNull;

public class RateState {
  public int rateUser = 1;
  public int scoreRate = 0;
  public int ratePosition = 1;
  public int rateInternal = 0;
  public int maxScore = 5;
  public int lastPosition = -1;
  public int[] scores ;
  public static boolean flag;
  public static int count;

  @NonNull
  @Override
  public String toString() {
    return new StringBuilder("rateUser:").append(rateUser)
        .append(" scoreRate:")
        .append(scoreRate)
        .append(" ratePosition:")
        .append(ratePosition)
        .append(" rateInternal:")
        .append(rateInternal).toString();
  }
}
