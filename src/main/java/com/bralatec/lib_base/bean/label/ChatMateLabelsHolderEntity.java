package com.bralatec.lib_base.bean.label;

import java.io.Serializable;

/**
 * a holder entity for some labels
 */
public class ChatMateLabelsHolderEntity extends UserLabelsContainerEntity implements Serializable {
}
