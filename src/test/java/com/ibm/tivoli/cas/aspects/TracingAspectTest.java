/*
 * Checks the tracing logger's records for woven calls. At the inherited level, no records appear
 * and the ajc$if_2, ajc$if_5 and ajc$if_13 checks are all false. At FINER, a call leaves ENTRY and
 * RETURN records, and a thrown exception leaves NEW and THROW records.
 */
package com.ibm.tivoli.cas.aspects;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.resources.Agent;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.wsdl.util.RemoteResults;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TracingAspectTest
{
    /**
     * The same Logger instance the aspect looks up by class name, so level and handler changes
     * reach it.
     */
    private static final Logger TRACE = Logger.getLogger(TracingAspect.class.getName());
    private final List<LogRecord> records = new ArrayList<>();
    private final Handler handler = new Handler()
    {
        public void publish(LogRecord record) { records.add(record); }
        public void flush() { }
        public void close() { }
    };

    @AfterEach
    void reset()
    {
        // A null level makes the logger inherit its parent's level again, so the next test starts
        // from the default.
        TRACE.setLevel(null);
        TRACE.removeHandler(handler);
    }

    @Test
    void wovenCallsLeaveEntryAndExitRecordsAtTheTracingLevel()
    {
        TRACE.addHandler(handler);
        new Agent("G1").hashCode();
        assertTrue(records.isEmpty());
        assertFalse(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_5() || TracingAspect.ajc$if_13());

        TRACE.setLevel(Level.FINER);
        new Agent("G1").hashCode();
        assertEquals(2, records.size());
        assertEquals("ENTRY int com.syrerio.agentmgr.resources.Agent.hashCode() []", records.get(0).getMessage());
        // Agent("G1").hashCode() is expected to return "G1".hashCode(), which the RETURN record
        // ends with.
        assertEquals("RETURN int com.syrerio.agentmgr.resources.Agent.hashCode() " + "G1".hashCode(), records.get(1).getMessage());
        assertEquals(Agent.class.getName(), records.get(1).getSourceClassName());
        assertEquals("hashCode", records.get(1).getSourceMethodName());

        records.clear();
        assertThrows(AgentManagerException.class, () -> new RemoteResults(-99).formatException());
        // Other records can come before these, so only the last two are checked.
        assertTrue(records.get(records.size() - 2).getMessage().startsWith("NEW com.syrerio.agentmgr.resources.AgentManagerException(String) [Unrecognized result code]"));
        LogRecord thrown = records.get(records.size() - 1);
        // The THROW record is at FINE, which the FINER level lets through.
        assertEquals(Level.FINE, thrown.getLevel());
        assertTrue(thrown.getMessage().startsWith("THROW void com.syrerio.agentmgr.wsdl.util.RemoteResults.formatException()"));
        assertEquals("Unrecognized result code", thrown.getThrown().getMessage());
    }
}
