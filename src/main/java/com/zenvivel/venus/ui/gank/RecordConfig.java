package com.zenvivel.venus.ui.gank;

/** The recording limit's level: level 5 may record 70 seconds, others 60 (set by BaseRecordActivity from the user). */
class RecordConfig {
    static int level;
}
