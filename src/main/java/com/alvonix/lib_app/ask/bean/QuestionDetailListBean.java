/*
 * Holds the data for one question detail: the asker's own fields at the top level, a list of
 * QuestionDetailPersonBean entries, and inside each person a list of main replies and a list of
 * interactions. The classes only store values through getters and setters. Each no-argument
 * constructor or field initializer fills @NotNull strings with "" and lists with empty ArrayLists,
 * so a new instance reads non-null. Setters for @NotNull fields throw through
 * Intrinsics.checkNotNullParameter when given null, while @Nullable ones accept it.
 * QuestionDetailInteractionBean turns its type string into a multi-item view type and carries one
 * of two payload shapes in data1 or data2.
 */
package com.alvonix.lib_app.ask.bean;

import com.example.lib_common.net.NetData;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionDetailListBean extends NetData {
    @NotNull
    private String avatar;

    @NotNull
    private String nickname;

    @NotNull
    private String type;

    @NotNull
    private String time;

    @NotNull
    private String totalAmount;

    /**
     * A plain counter that stays 0 until set. Nothing in this class ties it to oldCommentCount or
     * to the size of list.
     */
    private int todayCommentCount;

    /**
     * Nullable but initialised to "", so a new instance reads "". setImage(null) can clear it, so
     * readers must handle both "" and null.
     */
    @Nullable
    private String image = "";

    @NotNull
    private String question;

    @NotNull
    private String state;

    @NotNull
    private String uniPath;

    /**
     * The constructor gives this an empty ArrayList, but setList accepts null, so callers of
     * getList must check for null before iterating.
     */
    @Nullable
    private ArrayList<QuestionDetailPersonBean> list;

    @NotNull
    private String userId;

    private int oldCommentCount;

    /**
     * One person's entry in list: profile strings, a list of main replies and a list of
     * interactions. The constructor gives each instance its own two new lists, so adding to one
     * person's lists never changes another's.
     */
    public static final class QuestionDetailPersonBean extends NetData {
        @NotNull
        private String nickname;

        @NotNull
        private ArrayList<QuestionDetailMainReplyBean> listMainReply;

        /**
         * Starts as "" from the constructor, but setLevel stores null without a check.
         */
        @Nullable
        private String level;

        @NotNull
        private String userId;

        @NotNull
        private String avatar;

        @Nullable
        private ArrayList<QuestionDetailInteractionBean> listInteraction;

        /**
         * Implements MultiItemEntity so a multi-item adapter can read getItemType from the type
         * string. data1 and data2 are two independent payload fields, and nothing in this class
         * keeps them consistent with type or with each other.
         */
        public static final class QuestionDetailInteractionBean implements MultiItemEntity {
            @Nullable
            private QuestionDetailInteraction1Bean data1;

            @Nullable
            private QuestionDetailInteraction2Bean data2;

            @NotNull
            private String type;

            /**
             * First payload shape: the same strings as the second, plus rewardAmount, an int that
             * stays 0 until set, and no level. Every string starts as "" and its setter rejects
             * null.
             */
            public static final class QuestionDetailInteraction1Bean extends NetData {
                private int rewardAmount;
                @NotNull
                private String nickname = "";
                @NotNull
                private String avatar = "";
                @NotNull
                private String time = "";
                @NotNull
                private String atNickname = "";
                @NotNull
                private String content = "";
                @NotNull
                private String parentContent = "";
                @NotNull
                private String userId = "";

                @NotNull
                public final String getAtNickname() {
                    return this.atNickname;
                }

                @NotNull
                public final String getAvatar() {
                    return this.avatar;
                }

                @NotNull
                public final String getContent() {
                    return this.content;
                }

                @NotNull
                public final String getNickname() {
                    return this.nickname;
                }

                @NotNull
                public final String getParentContent() {
                    return this.parentContent;
                }

                public final int getRewardAmount() {
                    return this.rewardAmount;
                }

                @NotNull
                public final String getTime() {
                    return this.time;
                }

                @NotNull
                public final String getUserId() {
                    return this.userId;
                }

                public final void setAtNickname(@NotNull String atNickname) {
                    // Each setter for a @NotNull field checks before assigning, so a call with
                    // null throws and leaves the old value in place.
                    Intrinsics.checkNotNullParameter(atNickname, "<set-?>");
                    this.atNickname = atNickname;
                }

                public final void setAvatar(@NotNull String avatar) {
                    Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                    this.avatar = avatar;
                }

                public final void setContent(@NotNull String content) {
                    Intrinsics.checkNotNullParameter(content, "<set-?>");
                    this.content = content;
                }

                public final void setNickname(@NotNull String nickname) {
                    Intrinsics.checkNotNullParameter(nickname, "<set-?>");
                    this.nickname = nickname;
                }

                public final void setParentContent(@NotNull String parentContent) {
                    Intrinsics.checkNotNullParameter(parentContent, "<set-?>");
                    this.parentContent = parentContent;
                }

                public final void setRewardAmount(int rewardAmount) {
                    this.rewardAmount = rewardAmount;
                }

                public final void setTime(@NotNull String time) {
                    Intrinsics.checkNotNullParameter(time, "<set-?>");
                    this.time = time;
                }

                public final void setUserId(@NotNull String userId) {
                    Intrinsics.checkNotNullParameter(userId, "<set-?>");
                    this.userId = userId;
                }
            }

            /**
             * Second payload shape: the same strings as the first, plus a nullable level, and no
             * rewardAmount.
             */
            public static final class QuestionDetailInteraction2Bean extends NetData {
                @NotNull
                private String nickname = "";
                @NotNull
                private String avatar = "";
                /**
                 * Initialised to "", but setLevel below takes null without a check, so getLevel
                 * may return either.
                 */
                @Nullable
                private String level = "";
                @NotNull
                private String time = "";
                @NotNull
                private String atNickname = "";
                @NotNull
                private String content = "";
                @NotNull
                private String parentContent = "";
                @NotNull
                private String userId = "";

                @NotNull
                public final String getAtNickname() {
                    return this.atNickname;
                }

                @NotNull
                public final String getAvatar() {
                    return this.avatar;
                }

                @NotNull
                public final String getContent() {
                    return this.content;
                }

                @Nullable
                public final String getLevel() {
                    return this.level;
                }

                @NotNull
                public final String getNickname() {
                    return this.nickname;
                }

                @NotNull
                public final String getParentContent() {
                    return this.parentContent;
                }

                @NotNull
                public final String getTime() {
                    return this.time;
                }

                @NotNull
                public final String getUserId() {
                    return this.userId;
                }

                public final void setAtNickname(@NotNull String atNickname) {
                    Intrinsics.checkNotNullParameter(atNickname, "<set-?>");
                    this.atNickname = atNickname;
                }

                public final void setAvatar(@NotNull String avatar) {
                    Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                    this.avatar = avatar;
                }

                public final void setContent(@NotNull String content) {
                    Intrinsics.checkNotNullParameter(content, "<set-?>");
                    this.content = content;
                }

                public final void setLevel(@Nullable String level) {
                    this.level = level;
                }

                public final void setNickname(@NotNull String nickname) {
                    Intrinsics.checkNotNullParameter(nickname, "<set-?>");
                    this.nickname = nickname;
                }

                public final void setParentContent(@NotNull String parentContent) {
                    Intrinsics.checkNotNullParameter(parentContent, "<set-?>");
                    this.parentContent = parentContent;
                }

                public final void setTime(@NotNull String time) {
                    Intrinsics.checkNotNullParameter(time, "<set-?>");
                    this.time = time;
                }

                public final void setUserId(@NotNull String userId) {
                    Intrinsics.checkNotNullParameter(userId, "<set-?>");
                    this.userId = userId;
                }
            }

            /**
             * type starts as "", which getItemType maps to 0 until a real type is set.
             */
            public QuestionDetailInteractionBean() {
                this.type = "";
            }

            @Nullable
            public final QuestionDetailInteraction1Bean getData1() {
                return this.data1;
            }

            @Nullable
            public final QuestionDetailInteraction2Bean getData2() {
                return this.data2;
            }

            /**
             * The value an adapter would use to pick a layout for this row.
             */
            @Override
            public int getItemType() {
                String tagName = this.type;
                // Matching is by exact string: "1" gives 1 and "2" gives 2. Anything else, such as
                // "" from the constructor, "01" or " 1", falls through to 0. A new type string has
                // to be added here, or it lands in 0.
                return Intrinsics.areEqual(tagName, "1") ? 1 : Intrinsics.areEqual(tagName, "2") ? 2 : 0;
            }

            @NotNull
            public final String getType() {
                return this.type;
            }

            /**
             * Accepts null, and nothing clears data2 when data1 is set.
             */
            public final void setData1(@Nullable QuestionDetailInteraction1Bean data1) {
                this.data1 = data1;
            }

            public final void setData2(@Nullable QuestionDetailInteraction2Bean data2) {
                this.data2 = data2;
            }

            public final void setType(@NotNull String type) {
                Intrinsics.checkNotNullParameter(type, "<set-?>");
                this.type = type;
            }
        }

        /**
         * One main reply with four strings. The constructor sets all of them to "", and every
         * setter rejects null.
         */
        public static final class QuestionDetailMainReplyBean extends NetData {
            @NotNull
            private String id;

            @NotNull
            private String content;

            @NotNull
            private String time;

            @NotNull
            private String workOrderId;

            public QuestionDetailMainReplyBean() {
                this.id = "";
                this.content = "";
                this.time = "";
                this.workOrderId = "";
            }

            @NotNull
            public final String getContent() {
                return this.content;
            }

            @NotNull
            public final String getId() {
                return this.id;
            }

            @NotNull
            public final String getTime() {
                return this.time;
            }

            @NotNull
            public final String getWorkOrderId() {
                return this.workOrderId;
            }

            public final void setContent(@NotNull String content) {
                Intrinsics.checkNotNullParameter(content, "<set-?>");
                this.content = content;
            }

            public final void setId(@NotNull String id) {
                Intrinsics.checkNotNullParameter(id, "<set-?>");
                this.id = id;
            }

            public final void setTime(@NotNull String time) {
                Intrinsics.checkNotNullParameter(time, "<set-?>");
                this.time = time;
            }

            public final void setWorkOrderId(@NotNull String workOrderId) {
                Intrinsics.checkNotNullParameter(workOrderId, "<set-?>");
                this.workOrderId = workOrderId;
            }
        }

        public QuestionDetailPersonBean() {
            this.nickname = "";
            this.avatar = "";
            this.userId = "";
            this.level = "";
            this.listMainReply = new ArrayList<>();
            this.listInteraction = new ArrayList<>();
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        @Nullable
        public final String getLevel() {
            return this.level;
        }

        @Nullable
        public final ArrayList<QuestionDetailInteractionBean> getListInteraction() {
            // Returns the stored list itself, which can be null after setListInteraction(null).
            return this.listInteraction;
        }

        @NotNull
        public final ArrayList<QuestionDetailMainReplyBean> getListMainReply() {
            // Returns the stored list itself rather than a copy, so a caller that adds or removes
            // replies changes this bean directly.
            return this.listMainReply;
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        @NotNull
        public final String getUserId() {
            return this.userId;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        public final void setLevel(@Nullable String level) {
            this.level = level;
        }

        /**
         * Stores null without a check, unlike setListMainReply.
         */
        public final void setListInteraction(@Nullable ArrayList<QuestionDetailInteractionBean> listInteraction) {
            this.listInteraction = listInteraction;
        }

        public final void setListMainReply(@NotNull ArrayList<QuestionDetailMainReplyBean> listMainReply) {
            Intrinsics.checkNotNullParameter(listMainReply, "<set-?>");
            this.listMainReply = listMainReply;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setUserId(@NotNull String userId) {
            Intrinsics.checkNotNullParameter(userId, "<set-?>");
            this.userId = userId;
        }
    }

    public QuestionDetailListBean() {
        this.nickname = "";
        this.avatar = "";
        this.userId = "";
        this.type = "";
        this.time = "";
        this.totalAmount = "";
        this.question = "";
        this.state = "";
        this.uniPath = "";
        this.list = new ArrayList<>();
    }

    @NotNull
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final ArrayList<QuestionDetailPersonBean> getList() {
        // Returns the stored list without copying. It may be null if setList(null) was called.
        return this.list;
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    public final int getOldCommentCount() {
        return this.oldCommentCount;
    }

    @NotNull
    public final String getQuestion() {
        return this.question;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    @NotNull
    public final String getTime() {
        return this.time;
    }

    public final int getTodayCommentCount() {
        return this.todayCommentCount;
    }

    @NotNull
    public final String getTotalAmount() {
        return this.totalAmount;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUniPath() {
        return this.uniPath;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    /**
     * Accepts null, which replaces the empty list the constructor created.
     */
    public final void setList(@Nullable ArrayList<QuestionDetailPersonBean> list) {
        this.list = list;
    }

    public final void setNickname(@NotNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setOldCommentCount(int oldCommentCount) {
        this.oldCommentCount = oldCommentCount;
    }

    public final void setQuestion(@NotNull String question) {
        Intrinsics.checkNotNullParameter(question, "<set-?>");
        this.question = question;
    }

    public final void setState(@NotNull String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTodayCommentCount(int todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public final void setTotalAmount(@NotNull String totalAmount) {
        Intrinsics.checkNotNullParameter(totalAmount, "<set-?>");
        this.totalAmount = totalAmount;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUniPath(@NotNull String uniPath) {
        Intrinsics.checkNotNullParameter(uniPath, "<set-?>");
        this.uniPath = uniPath;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
