/*
 * A stateless singleton value: any instance equals any other of this type, prints as "Pop" and
 * always hashes to one fixed constant.
 */
package common.ui.models;

public final class UiEffect$Pop {
   public static final UiEffect$Pop INSTANCE = new UiEffect$Pop();

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         if (!(other instanceof UiEffect$Pop)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public String toString() {
      return "Pop";
   }

   @Override
   public int hashCode() {
      return -834000843;
   }
}
