/*
 * Plain mutable holders for extra local data saved with login or visitor results.
 */
package com.bralatec.lib_base.store;

public class UserStorageModels {
   public static class ExtraLocalLoginInfo {
       public int loginType = -1;
       public String countryCode;
       public boolean isThirdLogin;
   }

   public static class ExtraLocalVisitorInfo {
       public String token;
   }
}
