/*
 * Maps each account source to a fixed integer code, which can be read through value() or through
 * the static valueOf(AccountSource).
 */
package app.core;

/**
 * <p>
 *  定义用户账号来源
 */
public enum AccountSource
{
 UNKNOWN(0),ACCOUNT(2),THIRD_PARTY(4),TRIAL(5);
 
 private int mIndex;
 private AccountSource(int index)
 {
  mIndex = index;
 }
 
 /**
  * 获取数值
  */
 public int value()
 {
  return mIndex;
 }
 
 /**
  * The switch returns the same codes that the constructor received, so TRIAL gives 5.
  */
 public static int valueOf(AccountSource sourceType)
 {
  int sourceTypeValue = 0;
  switch(sourceType)
  {
   case ACCOUNT:
   {
    sourceTypeValue = 2;
    break;
   }
   case THIRD_PARTY:
   {
    sourceTypeValue = 4;
    break;
   }
   case TRIAL:
   {
    sourceTypeValue = 5;
    break;
   }
   case UNKNOWN:
   {
    sourceTypeValue = 0;
    break;
   }
  }
  return sourceTypeValue;
 }
}
