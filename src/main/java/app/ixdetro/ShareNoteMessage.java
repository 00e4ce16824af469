package app.ixdetro;

import com.lorvodex.xhssharesdk.a.k_2;
import com.lorvodex.xhssharesdk.a.m_2;

import java.io.IOException;

import proto.ExtensionRegistry;
import proto.MessageOrBuilder;

/**
 * Message with 25 fields: ints at numbers 1, 14 and 25, strings at all others. Zero and "" count
 * as unset everywhere: they are not written, not sized, and are treated as absent when merging.
 * Field numbers must agree across the parse switch, the write method and the size method.
 */
public final class ShareNoteMessage extends k_2<ShareNoteMessage, ShareNoteMessage.Builder> implements MessageOrBuilder {
    /**
     * Shared default. It is returned for ordinal 0, for ordinal 6 and after parsing, and it seeds
     * the Builder and PARSER.
     */
    public static final ShareNoteMessage DEFAULT_INSTANCE = new ShareNoteMessage();
    /**
     * volatile lets the double-checked creation in case 7 publish a fully built parser to other
     * threads.
     */
    public static volatile k_2.b_2 PARSER;
    public int field14_;
    public int field1_;
    public int field25_;
    /**
     * Strings start as "" rather than null, so the isEmpty() checks below never see null unless a
     * field is set to null directly.
     */
    public String field2_ = "";
    public String field3_ = "";
    public String field4_ = "";
    public String field5_ = "";
    public String field6_ = "";
    public String field7_ = "";
    public String field8_ = "";
    public String field9_ = "";
    public String field10_ = "";
    public String field11_ = "";
    public String field12_ = "";
    public String field13_ = "";
    public String field15_ = "";
    public String field16_ = "";
    public String field17_ = "";
    public String field18_ = "";
    public String field19_ = "";
    public String field20_ = "";
    public String field21_ = "";
    public String field22_ = "";
    public String field23_ = "";
    public String field24_ = "";

    public static ShareNoteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends k_2.a_2<ShareNoteMessage, ShareNoteMessage.Builder> implements MessageOrBuilder {
        /**
         * Every builder starts from the shared default instance.
         */
        public Builder() {
            super(ShareNoteMessage.getDefaultInstance());
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object c(k_2.h_2 methodToInvoke, Object arg0, Object arg1) {
        // Case numbers follow the constant order of methodToInvoke's type. Reordering those
        // constants would change which branch runs.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // arg0 and arg1 must be the visitor and the other message. Any other types throw
                // ClassCastException here.
                k_2.i_2 visitor = (k_2.i_2) arg0;
                ShareNoteMessage shareNoteMessage = (ShareNoteMessage) arg1;
                // Presence is passed as nonzero or non-empty, so a 0 or "" in either message
                // counts as unset.
                this.field1_ = visitor.e(this.field1_ != 0, this.field1_, shareNoteMessage.field1_ != 0, shareNoteMessage.field1_);
                this.field2_ = visitor.g(!this.field2_.isEmpty(), this.field2_, !shareNoteMessage.field2_.isEmpty(), shareNoteMessage.field2_);
                this.field3_ = visitor.g(!this.field3_.isEmpty(), this.field3_, !shareNoteMessage.field3_.isEmpty(), shareNoteMessage.field3_);
                this.field4_ = visitor.g(!this.field4_.isEmpty(), this.field4_, !shareNoteMessage.field4_.isEmpty(), shareNoteMessage.field4_);
                this.field5_ = visitor.g(!this.field5_.isEmpty(), this.field5_, !shareNoteMessage.field5_.isEmpty(), shareNoteMessage.field5_);
                this.field6_ = visitor.g(!this.field6_.isEmpty(), this.field6_, !shareNoteMessage.field6_.isEmpty(), shareNoteMessage.field6_);
                this.field7_ = visitor.g(!this.field7_.isEmpty(), this.field7_, !shareNoteMessage.field7_.isEmpty(), shareNoteMessage.field7_);
                this.field8_ = visitor.g(!this.field8_.isEmpty(), this.field8_, !shareNoteMessage.field8_.isEmpty(), shareNoteMessage.field8_);
                this.field9_ = visitor.g(!this.field9_.isEmpty(), this.field9_, !shareNoteMessage.field9_.isEmpty(), shareNoteMessage.field9_);
                this.field10_ = visitor.g(!this.field10_.isEmpty(), this.field10_, !shareNoteMessage.field10_.isEmpty(), shareNoteMessage.field10_);
                this.field11_ = visitor.g(!this.field11_.isEmpty(), this.field11_, !shareNoteMessage.field11_.isEmpty(), shareNoteMessage.field11_);
                this.field12_ = visitor.g(!this.field12_.isEmpty(), this.field12_, !shareNoteMessage.field12_.isEmpty(), shareNoteMessage.field12_);
                this.field13_ = visitor.g(!this.field13_.isEmpty(), this.field13_, !shareNoteMessage.field13_.isEmpty(), shareNoteMessage.field13_);
                this.field14_ = visitor.e(this.field14_ != 0, this.field14_, shareNoteMessage.field14_ != 0, shareNoteMessage.field14_);
                this.field15_ = visitor.g(!this.field15_.isEmpty(), this.field15_, !shareNoteMessage.field15_.isEmpty(), shareNoteMessage.field15_);
                this.field16_ = visitor.g(!this.field16_.isEmpty(), this.field16_, !shareNoteMessage.field16_.isEmpty(), shareNoteMessage.field16_);
                this.field17_ = visitor.g(!this.field17_.isEmpty(), this.field17_, !shareNoteMessage.field17_.isEmpty(), shareNoteMessage.field17_);
                this.field18_ = visitor.g(!this.field18_.isEmpty(), this.field18_, !shareNoteMessage.field18_.isEmpty(), shareNoteMessage.field18_);
                this.field19_ = visitor.g(!this.field19_.isEmpty(), this.field19_, !shareNoteMessage.field19_.isEmpty(), shareNoteMessage.field19_);
                this.field20_ = visitor.g(!this.field20_.isEmpty(), this.field20_, !shareNoteMessage.field20_.isEmpty(), shareNoteMessage.field20_);
                this.field21_ = visitor.g(!this.field21_.isEmpty(), this.field21_, !shareNoteMessage.field21_.isEmpty(), shareNoteMessage.field21_);
                this.field22_ = visitor.g(!this.field22_.isEmpty(), this.field22_, !shareNoteMessage.field22_.isEmpty(), shareNoteMessage.field22_);
                this.field23_ = visitor.g(!this.field23_.isEmpty(), this.field23_, !shareNoteMessage.field23_.isEmpty(), shareNoteMessage.field23_);
                this.field24_ = visitor.g(!this.field24_.isEmpty(), this.field24_, !shareNoteMessage.field24_.isEmpty(), shareNoteMessage.field24_);
                this.field25_ = visitor.e(this.field25_ != 0, this.field25_, shareNoteMessage.field25_ != 0, shareNoteMessage.field25_);
                return this;
            case 2:
                // Parses into this instance itself. The loop runs until tag 0, or until the
                // unknown-tag check returns false.
                com.lorvodex.xhssharesdk.a.c_2 input = (com.lorvodex.xhssharesdk.a.c_2) arg0;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags follow protobuf wire format: field number times 8 plus wire type.
                        // For example, 8 = 1*8+0 is varint field 1, 18 = 2*8+2 is length-delimited
                        // field 2, and 112 = 14*8+0 is varint field 14.
                        int tag = input.k();
                        switch (tag) {
                            // 0 is never a valid field tag, so it marks the end of input.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.field1_ = input.e();
                                break;
                            case 18:
                                this.field2_ = input.i();
                                break;
                            case 26:
                                this.field3_ = input.i();
                                break;
                            case 34:
                                this.field4_ = input.i();
                                break;
                            case 42:
                                this.field5_ = input.i();
                                break;
                            case 50:
                                this.field6_ = input.i();
                                break;
                            case 58:
                                this.field7_ = input.i();
                                break;
                            case 66:
                                this.field8_ = input.i();
                                break;
                            case 74:
                                this.field9_ = input.i();
                                break;
                            case 82:
                                this.field10_ = input.i();
                                break;
                            case 90:
                                this.field11_ = input.i();
                                break;
                            case 98:
                                this.field12_ = input.i();
                                break;
                            case 106:
                                this.field13_ = input.i();
                                break;
                            case 112:
                                this.field14_ = input.e();
                                break;
                            case 122:
                                this.field15_ = input.i();
                                break;
                            // From field 16 on, tags exceed 127 and take two bytes on the wire,
                            // e.g. 130 = 16*8+2 and 200 = 25*8+0.
                            case 130:
                                this.field16_ = input.i();
                                break;
                            case 138:
                                this.field17_ = input.i();
                                break;
                            case 146:
                                this.field18_ = input.i();
                                break;
                            case 154:
                                this.field19_ = input.i();
                                break;
                            case 162:
                                this.field20_ = input.i();
                                break;
                            case 170:
                                this.field21_ = input.i();
                                break;
                            case 178:
                                this.field22_ = input.i();
                                break;
                            case 186:
                                this.field23_ = input.i();
                                break;
                            case 194:
                                this.field24_ = input.i();
                                break;
                            case 200:
                                this.field25_ = input.e();
                                break;
                            default:
                                // Tags with no case here go to this check, including an int field
                                // arriving with a string wire type or the reverse. Parsing stops
                                // when the check returns false, and fields read so far stay set.
                                if (!input.h(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (m_2 e) {
                        // Both failure paths surface as unchecked exceptions. An IOException is
                        // first wrapped in m_2, so the cause chain is RuntimeException, then m_2,
                        // then the IOException.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new m_2(e2.getMessage()));
                    }
                }
                // Falls through to the final return, so callers get DEFAULT_INSTANCE, not this.
                // The parsed values live in this.
                break;
            case 3:
                return null;
            case 4:
                return new ShareNoteMessage();
            case 5:
                return new ShareNoteMessage.Builder();
            // Does nothing and likewise returns DEFAULT_INSTANCE.
            case 6:
                break;
            case 7:
                // Once set, the unlocked test skips the lock. The second test, under the lock,
                // stops two threads that both saw null from creating two parsers.
                if (PARSER == null) {
                    synchronized (ShareNoteMessage.class) {
                        if (PARSER == null) {
                            PARSER = new k_2.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any ordinal above 7 is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g_2 output) throws IOException {
        if (this.field1_ != 0) {
            output.j(1, this.field1_);
        }
        if (!this.field2_.isEmpty()) {
            output.p(2, this.field2_);
        }
        if (!this.field3_.isEmpty()) {
            output.p(3, this.field3_);
        }
        if (!this.field4_.isEmpty()) {
            output.p(4, this.field4_);
        }
        if (!this.field5_.isEmpty()) {
            output.p(5, this.field5_);
        }
        if (!this.field6_.isEmpty()) {
            output.p(6, this.field6_);
        }
        if (!this.field7_.isEmpty()) {
            output.p(7, this.field7_);
        }
        if (!this.field8_.isEmpty()) {
            output.p(8, this.field8_);
        }
        if (!this.field9_.isEmpty()) {
            output.p(9, this.field9_);
        }
        if (!this.field10_.isEmpty()) {
            output.p(10, this.field10_);
        }
        if (!this.field11_.isEmpty()) {
            output.p(11, this.field11_);
        }
        if (!this.field12_.isEmpty()) {
            output.p(12, this.field12_);
        }
        if (!this.field13_.isEmpty()) {
            output.p(13, this.field13_);
        }
        if (this.field14_ != 0) {
            output.j(14, this.field14_);
        }
        if (!this.field15_.isEmpty()) {
            output.p(15, this.field15_);
        }
        if (!this.field16_.isEmpty()) {
            output.p(16, this.field16_);
        }
        if (!this.field17_.isEmpty()) {
            output.p(17, this.field17_);
        }
        if (!this.field18_.isEmpty()) {
            output.p(18, this.field18_);
        }
        if (!this.field19_.isEmpty()) {
            output.p(19, this.field19_);
        }
        if (!this.field20_.isEmpty()) {
            output.p(20, this.field20_);
        }
        if (!this.field21_.isEmpty()) {
            output.p(21, this.field21_);
        }
        if (!this.field22_.isEmpty()) {
            output.p(22, this.field22_);
        }
        if (!this.field23_.isEmpty()) {
            output.p(23, this.field23_);
        }
        if (!this.field24_.isEmpty()) {
            output.p(24, this.field24_);
        }
        if (this.field25_ != 0) {
            output.j(25, this.field25_);
        }
    }

    @Override
    public final int b() {
        // A stored value of -1 means not yet computed. Any other value is returned as is, so field
        // changes after the first call are not reflected.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        // Each nonzero int adds its tag size plus its value size, and each non-empty string adds
        // one call's result for its field number. These conditions must match the write method
        // exactly, or the size will differ from the bytes written.
        i = this.field1_ != 0 ? com.lorvodex.xhssharesdk.a.g_2.n(1) + com.lorvodex.xhssharesdk.a.g_2.b(this.field1_) : 0;
        if (!this.field2_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(2, this.field2_);
        }
        if (!this.field3_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(3, this.field3_);
        }
        if (!this.field4_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(4, this.field4_);
        }
        if (!this.field5_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(5, this.field5_);
        }
        if (!this.field6_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(6, this.field6_);
        }
        if (!this.field7_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(7, this.field7_);
        }
        if (!this.field8_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(8, this.field8_);
        }
        if (!this.field9_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(9, this.field9_);
        }
        if (!this.field10_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(10, this.field10_);
        }
        if (!this.field11_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(11, this.field11_);
        }
        if (!this.field12_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(12, this.field12_);
        }
        if (!this.field13_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(13, this.field13_);
        }
        if (this.field14_ != 0) {
            i += com.lorvodex.xhssharesdk.a.g_2.n(14) + com.lorvodex.xhssharesdk.a.g_2.b(this.field14_);
        }
        if (!this.field15_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(15, this.field15_);
        }
        if (!this.field16_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(16, this.field16_);
        }
        if (!this.field17_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(17, this.field17_);
        }
        if (!this.field18_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(18, this.field18_);
        }
        if (!this.field19_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(19, this.field19_);
        }
        if (!this.field20_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(20, this.field20_);
        }
        if (!this.field21_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(21, this.field21_);
        }
        if (!this.field22_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(22, this.field22_);
        }
        if (!this.field23_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(23, this.field23_);
        }
        if (!this.field24_.isEmpty()) {
            i += com.lorvodex.xhssharesdk.a.g_2.c(24, this.field24_);
        }
        if (this.field25_ != 0) {
            i += com.lorvodex.xhssharesdk.a.g_2.n(25) + com.lorvodex.xhssharesdk.a.g_2.b(this.field25_);
        }
        this.c = i;
        return i;
    }

    static {
        // Runs once at class load, before getDefaultInstance can hand this instance to any caller.
        DEFAULT_INSTANCE.g();
    }
}
