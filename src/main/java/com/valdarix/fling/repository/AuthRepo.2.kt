package com.valdarix.fling.repository
