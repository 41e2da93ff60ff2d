package com.bralatec.lib_common.ui.comment
