/*
 * Holds one record of three int fields and twenty-two string fields and converts it to and from
 * the protobuf wire format, with each field's wire number equal to its numeric suffix (field14_ is
 * number 14). The protobuf-lite base class drives the message through dynamicMethod. It asks there
 * for the shared default instance, fresh instances and builders, and the lazily created parser,
 * and it also calls it to parse a stream into this object's fields tag by tag. writeTo and
 * getSerializedSize walk the same fields in the same ascending order and both skip a zero int or
 * empty string, so the computed size matches the bytes written. The default instance is frozen in
 * the static block and is the template for builders and the parser.
 */
package app.ixdetro;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ShareNoteMessage extends GeneratedMessageLite<ShareNoteMessage, ShareNoteMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned before the static block runs, so makeImmutable at the bottom of the class applies
     * to this object; getDefaultInstance and ordinals 0 and 6 of dynamicMethod all hand out this
     * same instance.
     */
    public static final ShareNoteMessage DEFAULT_INSTANCE = new ShareNoteMessage();
    /**
     * Volatile so that the double-checked locking in case 7 publishes a fully built parser to
     * other threads; it stays null until the first request for a parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<ShareNoteMessage> PARSER;
    /**
     * The three int fields are encoded as int32 varints; zero counts as unset and is neither
     * written nor counted in the size.
     */
    public int field14_;
    public int field1_;
    public int field25_;
    /**
     * The string fields start empty and are checked with isEmpty, without a null check, in
     * merging, writing and sizing, so assigning null to any of them makes those paths throw
     * NullPointerException.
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

    /**
     * Starts from the default instance; no setters are declared here, so only the base builder
     * methods are available.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ShareNoteMessage, ShareNoteMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ShareNoteMessage.getDefaultInstance());
        }
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinals 0 and 6 both yield the default instance (6 by breaking out to the final
        // return), 3 returns null, 4 and 5 create a fresh message or builder, and any ordinal
        // outside 0 to 7 throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // Visits all 25 fields pairwise between this message and arg1, and each result
                // replaces this object's field. Presence is judged as non-zero or non-empty on
                // each side, so the visitor cannot tell an explicit 0 or "" from an unset field.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ShareNoteMessage shareNoteMessage = (ShareNoteMessage) arg1;
                this.field1_ = visitor.visitInt(this.field1_ != 0, this.field1_, shareNoteMessage.field1_ != 0, shareNoteMessage.field1_);
                this.field2_ = visitor.visitString(!this.field2_.isEmpty(), this.field2_, !shareNoteMessage.field2_.isEmpty(), shareNoteMessage.field2_);
                this.field3_ = visitor.visitString(!this.field3_.isEmpty(), this.field3_, !shareNoteMessage.field3_.isEmpty(), shareNoteMessage.field3_);
                this.field4_ = visitor.visitString(!this.field4_.isEmpty(), this.field4_, !shareNoteMessage.field4_.isEmpty(), shareNoteMessage.field4_);
                this.field5_ = visitor.visitString(!this.field5_.isEmpty(), this.field5_, !shareNoteMessage.field5_.isEmpty(), shareNoteMessage.field5_);
                this.field6_ = visitor.visitString(!this.field6_.isEmpty(), this.field6_, !shareNoteMessage.field6_.isEmpty(), shareNoteMessage.field6_);
                this.field7_ = visitor.visitString(!this.field7_.isEmpty(), this.field7_, !shareNoteMessage.field7_.isEmpty(), shareNoteMessage.field7_);
                this.field8_ = visitor.visitString(!this.field8_.isEmpty(), this.field8_, !shareNoteMessage.field8_.isEmpty(), shareNoteMessage.field8_);
                this.field9_ = visitor.visitString(!this.field9_.isEmpty(), this.field9_, !shareNoteMessage.field9_.isEmpty(), shareNoteMessage.field9_);
                this.field10_ = visitor.visitString(!this.field10_.isEmpty(), this.field10_, !shareNoteMessage.field10_.isEmpty(), shareNoteMessage.field10_);
                this.field11_ = visitor.visitString(!this.field11_.isEmpty(), this.field11_, !shareNoteMessage.field11_.isEmpty(), shareNoteMessage.field11_);
                this.field12_ = visitor.visitString(!this.field12_.isEmpty(), this.field12_, !shareNoteMessage.field12_.isEmpty(), shareNoteMessage.field12_);
                this.field13_ = visitor.visitString(!this.field13_.isEmpty(), this.field13_, !shareNoteMessage.field13_.isEmpty(), shareNoteMessage.field13_);
                this.field14_ = visitor.visitInt(this.field14_ != 0, this.field14_, shareNoteMessage.field14_ != 0, shareNoteMessage.field14_);
                this.field15_ = visitor.visitString(!this.field15_.isEmpty(), this.field15_, !shareNoteMessage.field15_.isEmpty(), shareNoteMessage.field15_);
                this.field16_ = visitor.visitString(!this.field16_.isEmpty(), this.field16_, !shareNoteMessage.field16_.isEmpty(), shareNoteMessage.field16_);
                this.field17_ = visitor.visitString(!this.field17_.isEmpty(), this.field17_, !shareNoteMessage.field17_.isEmpty(), shareNoteMessage.field17_);
                this.field18_ = visitor.visitString(!this.field18_.isEmpty(), this.field18_, !shareNoteMessage.field18_.isEmpty(), shareNoteMessage.field18_);
                this.field19_ = visitor.visitString(!this.field19_.isEmpty(), this.field19_, !shareNoteMessage.field19_.isEmpty(), shareNoteMessage.field19_);
                this.field20_ = visitor.visitString(!this.field20_.isEmpty(), this.field20_, !shareNoteMessage.field20_.isEmpty(), shareNoteMessage.field20_);
                this.field21_ = visitor.visitString(!this.field21_.isEmpty(), this.field21_, !shareNoteMessage.field21_.isEmpty(), shareNoteMessage.field21_);
                this.field22_ = visitor.visitString(!this.field22_.isEmpty(), this.field22_, !shareNoteMessage.field22_.isEmpty(), shareNoteMessage.field22_);
                this.field23_ = visitor.visitString(!this.field23_.isEmpty(), this.field23_, !shareNoteMessage.field23_.isEmpty(), shareNoteMessage.field23_);
                this.field24_ = visitor.visitString(!this.field24_.isEmpty(), this.field24_, !shareNoteMessage.field24_.isEmpty(), shareNoteMessage.field24_);
                this.field25_ = visitor.visitInt(this.field25_ != 0, this.field25_, shareNoteMessage.field25_ != 0, shareNoteMessage.field25_);
                return this;
            case 2:
                // Reads tags until the input ends. The extension registry is cast but not used,
                // since no extensions are declared here.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs field number and wire type as number * 8 + type. For
                        // example, 8 is field 1 with type 0 (varint), 18 is field 2 with type 2
                        // (length-delimited), and 200 is 25 * 8 + 0 for field25_. A repeated tag
                        // overwrites the earlier value, so the last occurrence wins.
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 means the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.field1_ = input.readInt32();
                                break;
                            case 18:
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException, which the catch below rethrows.
                                this.field2_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.field3_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.field4_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.field5_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.field6_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.field7_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.field8_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.field9_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.field10_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.field11_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.field12_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.field13_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                this.field14_ = input.readInt32();
                                break;
                            case 122:
                                this.field15_ = input.readStringRequireUtf8();
                                break;
                            // From field 16 on, the tag value is 128 or more and takes two varint
                            // bytes on the wire; the switch still matches the decoded integer.
                            case 130:
                                this.field16_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                this.field17_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                this.field18_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                this.field19_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                this.field20_ = input.readStringRequireUtf8();
                                break;
                            case 170:
                                this.field21_ = input.readStringRequireUtf8();
                                break;
                            case 178:
                                this.field22_ = input.readStringRequireUtf8();
                                break;
                            case 186:
                                this.field23_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                this.field24_ = input.readStringRequireUtf8();
                                break;
                            case 200:
                                this.field25_ = input.readInt32();
                                break;
                            default:
                                // Unknown field numbers, and known numbers arriving with another
                                // wire type (field 1 as tag 10, say), are skipped and dropped
                                // rather than kept; skipField returns false on an end-group tag,
                                // which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths surface as unchecked exceptions. An IOException is
                        // first wrapped in InvalidProtocolBufferException, so the cause chain is RuntimeException, then InvalidProtocolBufferException,
                        // then the IOException.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                // Control falls to the final return of the default instance; the parsed values
                // live in this object, not in the return value.
                break;
            case 3:
                return null;
            case 4:
                return new ShareNoteMessage();
            case 5:
                return new ShareNoteMessage.Builder();
            case 6:
                break;
            case 7:
                // The unsynchronized check avoids the lock once the parser exists, and the second
                // check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ShareNoteMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes fields in ascending number order under the same tags that case 2 parses, so writing
     * then parsing restores every non-default value, while a zero or empty field is left out and
     * parses back as the same default. A negative int is written by writeInt32 as a ten-byte
     * varint.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.field1_ != 0) {
            output.writeInt32(1, this.field1_);
        }
        if (!this.field2_.isEmpty()) {
            output.writeString(2, this.field2_);
        }
        if (!this.field3_.isEmpty()) {
            output.writeString(3, this.field3_);
        }
        if (!this.field4_.isEmpty()) {
            output.writeString(4, this.field4_);
        }
        if (!this.field5_.isEmpty()) {
            output.writeString(5, this.field5_);
        }
        if (!this.field6_.isEmpty()) {
            output.writeString(6, this.field6_);
        }
        if (!this.field7_.isEmpty()) {
            output.writeString(7, this.field7_);
        }
        if (!this.field8_.isEmpty()) {
            output.writeString(8, this.field8_);
        }
        if (!this.field9_.isEmpty()) {
            output.writeString(9, this.field9_);
        }
        if (!this.field10_.isEmpty()) {
            output.writeString(10, this.field10_);
        }
        if (!this.field11_.isEmpty()) {
            output.writeString(11, this.field11_);
        }
        if (!this.field12_.isEmpty()) {
            output.writeString(12, this.field12_);
        }
        if (!this.field13_.isEmpty()) {
            output.writeString(13, this.field13_);
        }
        if (this.field14_ != 0) {
            output.writeInt32(14, this.field14_);
        }
        if (!this.field15_.isEmpty()) {
            output.writeString(15, this.field15_);
        }
        if (!this.field16_.isEmpty()) {
            output.writeString(16, this.field16_);
        }
        if (!this.field17_.isEmpty()) {
            output.writeString(17, this.field17_);
        }
        if (!this.field18_.isEmpty()) {
            output.writeString(18, this.field18_);
        }
        if (!this.field19_.isEmpty()) {
            output.writeString(19, this.field19_);
        }
        if (!this.field20_.isEmpty()) {
            output.writeString(20, this.field20_);
        }
        if (!this.field21_.isEmpty()) {
            output.writeString(21, this.field21_);
        }
        if (!this.field22_.isEmpty()) {
            output.writeString(22, this.field22_);
        }
        if (!this.field23_.isEmpty()) {
            output.writeString(23, this.field23_);
        }
        if (!this.field24_.isEmpty()) {
            output.writeString(24, this.field24_);
        }
        if (this.field25_ != 0) {
            output.writeInt32(25, this.field25_);
        }
    }

    /**
     * Caches the byte count in memoizedSerializedSize, where -1 means not yet computed; nothing in
     * this class resets it, so the value reflects the fields as they were at the first call.
     */
    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // The sum starts with field 1 rather than zero. For example, field1_ = 150 costs one tag
        // byte plus a two-byte varint, 3 bytes, and field2_ = "ab" then adds 1 tag + 1 length + 2
        // bytes = 4.
        i = this.field1_ != 0 ? CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeInt32SizeNoTag(this.field1_) : 0;
        if (!this.field2_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(2, this.field2_);
        }
        if (!this.field3_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(3, this.field3_);
        }
        if (!this.field4_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(4, this.field4_);
        }
        if (!this.field5_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(5, this.field5_);
        }
        if (!this.field6_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(6, this.field6_);
        }
        if (!this.field7_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(7, this.field7_);
        }
        if (!this.field8_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(8, this.field8_);
        }
        if (!this.field9_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(9, this.field9_);
        }
        if (!this.field10_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(10, this.field10_);
        }
        if (!this.field11_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(11, this.field11_);
        }
        if (!this.field12_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(12, this.field12_);
        }
        if (!this.field13_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(13, this.field13_);
        }
        if (this.field14_ != 0) {
            i += CodedOutputStream.computeTagSize(14) + CodedOutputStream.computeInt32SizeNoTag(this.field14_);
        }
        if (!this.field15_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(15, this.field15_);
        }
        // Tags for field 16 and above need two bytes, so field16_ = "ab" costs 2 + 1 + 2 = 5
        // bytes.
        if (!this.field16_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(16, this.field16_);
        }
        if (!this.field17_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(17, this.field17_);
        }
        if (!this.field18_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(18, this.field18_);
        }
        if (!this.field19_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(19, this.field19_);
        }
        if (!this.field20_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(20, this.field20_);
        }
        if (!this.field21_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(21, this.field21_);
        }
        if (!this.field22_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(22, this.field22_);
        }
        if (!this.field23_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(23, this.field23_);
        }
        if (!this.field24_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(24, this.field24_);
        }
        if (this.field25_ != 0) {
            i += CodedOutputStream.computeTagSize(25) + CodedOutputStream.computeInt32SizeNoTag(this.field25_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    static {
        // Freezes the shared default instance once, after DEFAULT_INSTANCE has been assigned,
        // since static initializers run in textual order.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
