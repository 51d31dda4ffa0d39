/*
 * ConstraintSolver is loaded with Edge objects joining two node ids with a minimum and maximum
 * length, then solved; writeBack stores the tightened bounds in those same Edge objects, and a
 * false result marks a set with no solution. Node2 is driven through TestLink, whose fields choose
 * whether a link is ready, accepts a value, takes it directly or forwards it. Every link callback
 * and the listener append to one shared log, so the order of commits and finish calls compares as
 * one string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

/** Tests of ConstraintSolver and Node2. */
public class SolverTest {
    /**
     * Shared by the listener and every TestLink so callbacks from both land in one ordered list.
     */
    private Vector log = new Vector();

    class Listener implements SolverListener {
        public void nodeFinished() {
            log.addElement("listener");
        }
    }

    /**
     * takes lets propagate succeed and put give into result; forward always succeeds with give;
     * weight decides which output forwards.
     */
    class TestLink implements Link {
        Node2 source;
        Node2 target;
        String name;
        boolean takes;
        boolean ready = true;
        boolean accepting = true;
        float weight;
        double give;

        TestLink(String name) {
            this.name = name;
        }

        public Node2 getSource() { return source; }
        public void setSource(Node2 source) { this.source = source; }
        public Node2 getTarget() { return target; }
        public void setTarget(Node2 target) { this.target = target; }
        public boolean isReady() { return ready; }
        public boolean accepts(double value) { return accepting; }
        public float getWeight() { return weight; }
        public void commit() { log.addElement(name + " commit"); }
        public void sourceFinished(double value) { log.addElement(name + " source " + value); }
        public void targetFinished(double value) { log.addElement(name + " target " + value); }

        public boolean propagate(double value, double[] result) {
            if(takes) {
                result[0] = give;
            }
            return takes;
        }

        public boolean forward(double value, double[] result) {
            log.addElement(name + " forward " + value);
            result[0] = give;
            return true;
        }
    }

    /**
     * Loads and solves a fresh solver and returns only whether the edges are consistent.
     */
    private boolean solve(Edge[] edges) {
        ConstraintSolver solver = new ConstraintSolver();
        solver.load(edges);
        return solver.solve();
    }

    @Test
    public void solveNarrowsEdgesToImpliedBounds() {
        Edge first = new Edge(1, 3, 0, 6);
        Edge second = new Edge(2, 3, 1, 4);
        ConstraintSolver solver = new ConstraintSolver();
        // Edges 1-2 with [2,5] and 2-3 with [1,4] put node 3 between 3 and 9 from node 1, so edge
        // 1-3 with [0,6] narrows to [3,6] once writeBack runs.
        solver.load(new Edge[] {new Edge(1, 2, 2, 5), second, first});
        assertTrue(solver.solve());
        assertEquals(3, solver.getBestNode());
        solver.writeBack();
        assertEquals(3.0, first.getMinLength());
        assertEquals(6.0, first.getMaxLength());
        assertEquals(4.0, second.getMaxLength());
    }

    @Test
    public void negativeCycleIsInconsistent() {
        // The path 1-2-3 needs at least 10, but the direct edge allows at most 3, so solve returns
        // false.
        assertFalse(solve(new Edge[] {new Edge(1, 2, 5, 10), new Edge(2, 3, 5, 10), new Edge(1, 3, 0, 3)}));
    }

    @Test
    public void parallelEdgesKeepTighterBoundWithoutInverting() {
        Edge edge = new Edge(1, 2, 0, 10);
        ConstraintSolver solver = new ConstraintSolver();
        // The third edge's minimum of 6 is above the tighter maximum of 4, yet solve succeeds and
        // the first edge ends at [4,4], its minimum capped at the maximum rather than crossing it.
        solver.load(new Edge[] {edge, new Edge(1, 2, 0, 4), new Edge(1, 2, 6, 8)});
        assertTrue(solver.solve());
        solver.writeBack();
        assertEquals(4.0, edge.getMinLength());
        assertEquals(4.0, edge.getMaxLength());
    }

    @Test
    public void edgesWithoutBothEndpointsAddNothing() {
        // Edges with an endpoint of -1 add no constraint, so their lengths of 10 and 0 cannot
        // clash with edge 1-2.
        assertTrue(solve(new Edge[] {new Edge(1, 2, 2, 5), new Edge(1, -1, 10, 10), new Edge(-1, 2, 0, 0)}));
    }

    @Test
    public void directTakeWinsAndFinishTellsOutputsListenerInputs() {
        Node2 node = new Node2(0, new Listener());
        TestLink out = new TestLink("out");
        TestLink in = new TestLink("in");
        out.takes = true;
        out.give = 7;
        in.ready = false;
        node.addOutput(out);
        // The same output is added twice, but the log shows one commit and one source call.
        node.addOutput(out);
        node.addInput(in);
        // A taking output wins even though the input is not ready: it commits, outputs get the
        // taken 7 as source, the listener runs, then inputs get 7 as target; a second propagate
        // returns false.
        assertTrue(node.propagate(3));
        assertFalse(node.propagate(3));
        assertEquals("[out commit, out source 7.0, listener, in target 7.0]", log.toString());
    }

    @Test
    public void notReadyInputOrRefusingOutputStops() {
        Node2 node = new Node2(0, new Listener());
        TestLink out = new TestLink("out");
        TestLink in = new TestLink("in");
        node.addOutput(out);
        node.addInput(in);
        in.ready = false;
        // With no taking output, an input that is not ready or an output that refuses the value
        // makes propagate return false before any callback.
        assertFalse(node.propagate(3));
        in.ready = true;
        out.accepting = false;
        assertFalse(node.propagate(3));
        assertTrue(log.isEmpty());
    }

    @Test
    public void heaviestOutputForwards() {
        Node2 node = new Node2(0, new Listener());
        TestLink light = new TestLink("light");
        TestLink heavy = new TestLink("heavy");
        heavy.weight = 2;
        heavy.give = 9;
        node.addOutput(light);
        node.addOutput(heavy);
        // With no direct take, only the heaviest output forwards 3; its result 9 then goes to
        // every output as source before the listener runs.
        assertTrue(node.propagate(3));
        assertEquals("[heavy forward 3.0, light source 9.0, heavy source 9.0, listener]", log.toString());
    }

    @Test
    public void completeFinishesWithValue() {
        Node2 node = new Node2(0, new Listener());
        TestLink in = new TestLink("in");
        node.addInput(in);
        // complete finishes the node with 4, telling the listener and then the inputs; propagate
        // afterwards returns false.
        node.complete(4);
        assertFalse(node.propagate(4));
        assertEquals("[listener, in target 4.0]", log.toString());
    }
}
