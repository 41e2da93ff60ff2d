/*
 * Lets text with mention blocks survive machine translation. convertInputText swaps each mention
 * range tracked by AitManager for a hash token, masks every other '@', and returns the
 * token-to-member map with the text. restoreAit takes that same map after translation, unmasks the
 * text, puts each member's name back over every token and rebuilds the AitManager with recomputed
 * positions. The extract helpers flatten the manager's blocks into start-sorted segments or JSON
 * member lists.
 */
package com.hyphenate.easeui.modules.chat.ait;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.bralatec.lib_base.bean.common.Tuple2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AitTranslateHandler {

    public static boolean HANDLE_TRANSLATE = true;

    /**
     * Stands in for any '@' outside a mention while text is translated; afterTranslate turns it
     * back into '@'.
     */
    static final String REP_FOR_RAW_AIT = "#a__i__t#";

    /**
     * The token is the id's String hash in hex inside __1...__, so id "a", which hashes to 97,
     * gives __161__. One id always yields one token, so repeat mentions of a member share one map
     * entry.
     */
    static String extractAitKey(String in) {
        return String.format("__1%s__", Integer.toHexString(in.hashCode()));
    }

    public static void restoreAit(AitManager aitManager, EditText targetTextView, String src, Map<String, SegmentPair> segmentsTranslate) {
        // Collapses '__ ' to '__', removing a space added after a token, and restores masked
        // at-signs before any token search.
        String text2 = afterTranslate(src);

        Set<String> keySet = segmentsTranslate.keySet();
        List<RestoreSegment> segments = new ArrayList<>();
        for (String hashKey : keySet) {
            int start = 0;
            int len = text2.length();
            // Records every occurrence of the token until indexOf returns -1; end is inclusive, so
            // a 7-character token at 3 spans 3..9.
            while (start < len) {
                int idx = text2.indexOf(hashKey, start);
                if (idx < 0) {
                    System.err.println("Cannot find " + hashKey);
                    break;
                }

                SegmentPair segmentPair = segmentsTranslate.get(hashKey);

                segments.add(new RestoreSegment(hashKey, segmentPair.key, segmentPair.name, idx, idx + hashKey.length() - 1));

                start = idx + hashKey.length();
            }
        }

        // Tokens were found per map key, not in text order; sorting by start lets the rebuild walk
        // text2 left to right.
        Collections.sort(segments);
        StringBuilder builder = new StringBuilder();
        List<AitManager.BuildAitMember> aitAinBlocks = new ArrayList<>();

        int i = 0;
        int offset = 0;
        for (Segment segment : segments) {
            int start = segment.start;
            int end = segment.end;

            builder.append(text2.substring(i, start));

            i = end + 1;

            String hashKey = text2.substring(start , i);


            SegmentPair segmentPair = segmentsTranslate.get(hashKey);

            builder.append(segmentPair.name);

            // offset is the running length change from swapping tokens for names and maps text2
            // positions into the rebuilt text; the +1 matches extractAitMembers. Example: in "hi
            // __161__ x" with name "@Bob", the token at 3..9 gives position 4, and offset becomes
            // 4-7 = -3.
            AitManager.BuildAitMember aitMember = new AitManager.BuildAitMember(segmentPair.key, extractPureName(segmentPair.name), start + offset + 1);

            offset += (segmentPair.name.length() - hashKey.length());

            aitAinBlocks.add(aitMember);
        }

        if (i < text2.length()) {
            builder.append(text2.substring(i));
        }

        String builtText = builder.toString();
        targetTextView.setText(builtText);
        targetTextView.setSelection(targetTextView.getText().toString().length());

        aitManager.reset();
        aitManager.build(builtText, aitAinBlocks);
    }

    /**
     * With no mentions the text comes back without '@' masking and the map is null, so callers
     * must handle a null second value.
     */
    public static Tuple2<String, Map<String, SegmentPair>> convertInputText(TextView textView, AitManager aitManager) {
        String text = textView.getText().toString();

        List<AitBlock> aitMembers = aitManager.getAitMembers();
        if (aitMembers.isEmpty()) {
            return new Tuple2<>(text, null);
        }

        List<Segment> aitSegments = extractAitSegments(aitMembers);

        StringBuilder builder = new StringBuilder();

        int start = 0;
        Map<String, SegmentPair> map = new HashMap<>();
        // Copies the plain text before each start-sorted segment, then the token; end is
        // inclusive, hence the next copy starts at aitEnd + 1.
        for (Segment segment : aitSegments) {
            int aitStart = segment.start;
            int aitEnd = segment.end;

            builder.append(text.substring(start, aitStart));

            String hashKey = extractAitKey(segment.id);

            if (map.get(hashKey) == null) {
                map.put(hashKey, new SegmentPair(hashKey, segment.id, segment.name));
            }

            builder.append(hashKey);

            start = aitEnd + 1;
        }

        if (start < text.length()) {
            builder.append(text.substring(start));
        }

        String text2 = builder.toString();

        // Masking runs after tokens are inserted, and tokens contain no '@', so only at-signs
        // outside mention ranges change.
        text2 = beforeTranslating(text2);

        return new Tuple2<>(text2, map);
    }

    static String beforeTranslating(String in) {
        return in.replace("@", REP_FOR_RAW_AIT);
    }

    static String afterTranslate(String out) {
        return out.replace("__ ", "__").replace(REP_FOR_RAW_AIT, "@");
    }

    static List<Segment> extractAitSegments(List<AitBlock> aitMembers) {
        List<Segment> segments = new ArrayList<>();
        for (AitBlock aitPerson : aitMembers) {
            String id = aitPerson.id;
            for (AitBlock.AitSegment segment : aitPerson.segments) {
                segments.add(new Segment(id, aitPerson.text, segment.start, segment.end));
            }
        }
        Collections.sort(segments);
        return segments;
    }

    public static List<Segment> extractAitSegments(AitManager aitManager) {
        return extractAitSegments(aitManager.getAitMembers());
    }

    public static List<AitManager.BuildAitMember> extractAitMembers(AitManager aitManager) {
        List<Segment> segments = extractAitSegments(aitManager);
        List<AitManager.BuildAitMember> members = new ArrayList<>();

        for (Segment segment : segments) {
            AitManager.BuildAitMember person = new AitManager.BuildAitMember(segment.id, extractPureName(segment.name), segment.start + 1);
            members.add(person);
        }
        return members;
    }


    public static String extractAitMembersString(AitManager aitManager) {
        List<AitManager.BuildAitMember> members = extractAitMembers(aitManager);
        return GsonUtils.toJson(members);
    }

    /**
     * Strips one leading '@' only if something follows it; null, a lone "@" and names without '@'
     * come back unchanged.
     */
    static String extractPureName(String name) {
        if (name != null && name.length() > 1 && name.charAt(0) == '@') {
            return name.substring(1);
        }

        return name;
    }

    static class Segment implements Comparable<Segment> {

        String id;
        String name;
        int start;
        int end;

        public Segment(String id, String name, int start, int end) {
            this.id = id;
            this.name = name;
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return "Segment{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }

        /**
         * Compares start only; equal starts give 0, and because Collections.sort is stable such
         * segments keep their list order.
         */
        @Override
        public int compareTo(Segment another) {
            if (start < another.start) {
                return -1;
            }

            if (start > another.start) {
                return 1;
            }

            return 0;
        }
    }

    static class RestoreSegment extends Segment {
        String hashKey;

        public RestoreSegment(String hashKey, String id, String name, int start, int end) {
            super(id, name, start, end);
            this.hashKey = hashKey;
        }
    }

    /**
     * Value in the token map: the member id as key and the display name that restoreAit puts back
     * in place of the token.
     */
    public static class SegmentPair {
        String hashKey;
        String key;
        String name;

        public SegmentPair(String hashKey, String key, String name) {
            this.hashKey = hashKey;
            this.key = key;
            this.name = name;
        }

        @Override
        public String toString() {
            return "RestoreSegment{" +
                    "hashKey='" + hashKey + '\'' +
                    ", key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
