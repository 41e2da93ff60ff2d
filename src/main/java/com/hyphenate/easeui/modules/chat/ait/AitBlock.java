/*
 * Records every place one mentioned contact appears in the input text, as index ranges that move
 * as text is inserted or deleted before or inside them. A range edited on the inside is marked
 * broken and no longer counts. A block with no intact range is invalid, and its owner discards it.
 */
package com.hyphenate.easeui.modules.chat.ait;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AitBlock {

   public String id;
   public String text;
   public int aitType;
   public List<AitSegment> segments = new ArrayList<>();

   public AitBlock(String id, String text, int aitType) {
      this.id = id;
      // The stored text carries its own "@", so segment lengths count that character.
      this.text = "@" + text;
      this.aitType = aitType;
   }

   public AitSegment addSegment(int pos) {
      // The end is inclusive: text "Tom" is stored as "@Tom" (4 chars), so pos 10 gives the range
      // 10 to 13.
      int end = pos + text.length() - 1;
      AitSegment segment = new AitSegment(pos, end);
      segments.add(segment);
      return segment;
   }

   public void moveRight(int cursor, String textToInsert) {
      if (textToInsert == null) {
         return;
      }
      int offset = textToInsert.length();
      Iterator<AitSegment> it = segments.iterator();
      while (it.hasNext()) {
         AitSegment seg = it.next();
         // cursor is the insertion index. For a range 5 to 9, inserting "ab" at 3 or at 5 shifts
         // it to 7 to 11. Inserting at 7 grows it to 5 to 11 and breaks it. Inserting at 10 or
         // later leaves it alone.
         if (cursor > seg.start && cursor <= seg.end) {
            // 插入发生在@描述中间，本段@描述标记为broken，但后面的@描述不受影响
            seg.end += offset;
            seg.broken = true;
         } else if (cursor <= seg.start) {
            // 从@描述前插入文本，@描述前进
            seg.start = seg.start + offset;
            seg.end = seg.end + offset;
         }
      }
   }

   public void moveLeft(int cursor, int offset) {
      Iterator<AitSegment> it = segments.iterator();
      while (it.hasNext()) {
         AitSegment seg = it.next();
         // cursor is the exclusive end of the deleted range and offset is its length, so the
         // deletion starts at cursor - offset. For a range 5 to 9, deleting 2 chars ending at 4
         // moves it to 3 to 7. Any deletion that covers index 5 removes it. Deleting index 6 alone
         // (cursor 7) breaks it and sets its end to 8. Deletions starting after 9 leave it alone.
         if (cursor > seg.start) {
            if (cursor - offset <= seg.start) {
               // 删除的就是本@描述，直接删除
               it.remove();
            } else if (cursor - offset <= seg.end) {
               // 删除非开头部分
               seg.broken = true;
               seg.end = seg.end - offset;
            }
         } else if (cursor <= seg.start) {
            // 删除位置在start左边，本@描述整体后退
            seg.start = seg.start - offset;
            seg.end = seg.end - offset;
         }

      }
   }

   /**
    * Returns the smallest start among intact ranges, or -1 when none is intact.
    */
   public int getFirstSegmentStart() {
      int result = -1;
      Iterator<AitSegment> it = segments.iterator();
      while (it.hasNext()) {
         AitSegment seg = it.next();
         if (seg.broken) {
            continue;
         }
         if (result == -1) {
            result = seg.start;
         } else if (seg.start < result) {
            result = seg.start;
         }
      }
      return result;
   }

   /**
    * 描述事先确定在范围内，该函数返回的就是要删除的@描述
    */
   public AitSegment findLastSegmentByEnd(int end) {
      // Converts the caller's exclusive end to the inclusive end kept in segments, then returns
      // the first intact range in list order with that end.
      end -= 1;
      Iterator<AitSegment> it = segments.iterator();
      while (it.hasNext()) {
         AitSegment seg = it.next();
         if (seg.broken) {
            continue;
         }
         if (end == seg.end) {
            return seg;
         }
      }
      return null;
   }

   /**
    * True only when at least one range is still intact.
    */
   public boolean valid() {
      if (segments.size() == 0) {
         return false;
      }
      Iterator<AitSegment> it = segments.iterator();
      while (it.hasNext()) {
         AitSegment seg = it.next();
         if (!seg.broken) {
            return true;
         }
      }
      return false;
   }

   public static class AitSegment {
      public boolean broken = false;
      public int start;
      public int end;

      public AitSegment(int start, int end) {
         this.start = start;
         this.end = end;
      }
   }
}
