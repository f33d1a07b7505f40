package com.lanveza.ironsourcelibrary;

//事件统计
public class AnalyzeEvent {
}
