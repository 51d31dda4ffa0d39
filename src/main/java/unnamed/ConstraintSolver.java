/*
 * Checks whether a set of edges, each bounding the distance between two node ids by a minimum and
 * a maximum, can all hold at once, then tightens those bounds. Call load, then solve, then
 * writeBack: load copies the edges and resets the 500 by 500 matrix and the id map. solve turns
 * each edge into two matrix entries and runs Floyd-Warshall. writeBack reads the shortest paths
 * back into the edges.
 */
package unnamed;

public class ConstraintSolver {
    private Edge[] edges; // input edges
    private int edgeCount; // number of edges
    private int[] nodeIndexMap; // maps dense index -> node id
    private int nodeCount; // number of distinct nodes
    private double[][] distances; // Floyd-Warshall distance matrix

    /**
     * Java fills the new matrix with zeros and only clearGraph sets it to 1.0E9, so load must run
     * before solve.
     */
    public ConstraintSolver() {
        // max 500 nodes
        distances = new double[500][500];
        nodeIndexMap = new int[500];
    }

    /**
     * Keeps a forward bound from falling below the negated reverse bound, then stores it only if
     * it is tighter. Example: reverse entry -3 and weight 2 give weight 3, which replaces 1.0E9.
     * Returns false when an id gets no index because the table is full.
     */
    private boolean addEdge(int from, int to, double weight) {
        int fromIndex = this.indexFor(from);
        int toIndex = this.indexFor(to);
        if(fromIndex >= 0 && toIndex >= 0) {
            if(weight < -this.distances[toIndex][fromIndex]) {
                weight = -this.distances[toIndex][fromIndex];
            }

            if(weight < this.distances[fromIndex][toIndex]) {
                this.distances[fromIndex][toIndex] = weight;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Works in place on the first nodeCount indices only, so entries outside that range are never
     * read.
     */
    private void floydWarshall() {
        int count = this.nodeCount;

        for(int k = 0; k < count; ++k) {
            double[] rowK = this.distances[k];

            for(int j = 0; j < count; ++j) {
                for(int i = 0; i < count; ++i) {
                    double[] rowI = this.distances[i];
                    double viaK = rowI[k] + rowK[j];
                    if(rowI[j] > viaK) {
                        rowI[j] = viaK;
                    }
                }
            }
        }

    }

    public void reset() {
    }

    public boolean solve() {
        // each edge bounds the distance from its start node to its end node
        for(int i = 0; i < this.edgeCount; ++i) {
            int endNode = this.edges[i].getEndNode();
            int startNode = this.edges[i].getStartNode();
            // Edges with -1 at either end add nothing.
            if(endNode != -1 && startNode != -1) {
                double maxLength = this.edges[i].getMaxLength();
                double minLength = this.edges[i].getMinLength();
                this.addEdge(startNode, endNode, maxLength);
                // The reverse entry holds the negated minimum. Example: min 2, max 5 store 5 from
                // start to end and -2 from end to start.
                this.addEdge(endNode, startNode, -minLength);
            }
        }

        return this.isConsistent();
    }

    /**
     * Returns the column id of the largest entry, or -1 when there are no nodes; the boolean
     * result is ignored.
     */
    public int getBestNode() {
        int[] entry = new int[2];
        this.findMaxEntry(entry);
        return entry[0];
    }

    /**
     * Strict > keeps the first maximum in row-major order. Unreachable pairs stay at 1.0E9, so
     * such a pair usually wins.
     */
    private boolean findMaxEntry(int[] result) {
        double max = -1000000.0D;
        int column = -1;
        int row = -1;

        for(int i = 0; i < this.nodeCount; ++i) {
            for(int j = 0; j < this.nodeCount; ++j) {
                if(this.distances[i][j] > max) {
                    max = this.distances[i][j];
                    row = this.nodeIndexMap[i];
                    column = this.nodeIndexMap[j];
                }
            }
        }

        // An array made here is local, so a caller that passes null sees nothing.
        if(result == null) {
            result = new int[2];
        }

        result[0] = column;
        result[1] = row;
        return column != -1 && row != -1;
    }

    /**
     * A linear search finds the id, or the id takes the next free index. Returns -1 once 500 ids
     * are mapped.
     */
    private int indexFor(int id) {
        // check if node already has a dense index
        for(int i = 0; i < this.nodeCount; ++i) {
            if(this.nodeIndexMap[i] == id) {
                return i;
            }
        }

        // cap at 500 nodes
        if(this.nodeCount == 500) {
            return -1;
        }

        // assign new index
        this.nodeIndexMap[this.nodeCount++] = id;
        return this.nodeCount - 1;
    }

    private boolean isConsistent() {
        this.floydWarshall();
        return !this.hasNegativeCycle();
    }

    private boolean hasNegativeCycle() {
        for(int i = 0; i < this.nodeCount; ++i) {
            double selfDistance = this.distances[i][i];
            // Only values below -1 count. A diagonal of -0.5 passes as consistent, while -1.5
            // fails.
            if(selfDistance < 0.0D && selfDistance < -1.0D) {
                return true;
            }
        }

        return false;
    }

    /**
     * clone copies the array but shares the Edge objects, which writeBack later changes. Resetting
     * nodeCount drops every earlier id mapping.
     */
    public boolean load(Edge[] newEdges) {
        this.edgeCount = newEdges.length;
        this.edges = newEdges.clone();
        this.nodeCount = 0;
        this.clearGraph();
        return true;
    }

    private void clearGraph() {
        int i;
        int j;
        for(i = 0; i < 500; ++i) {
            for(j = 0; j < 500; ++j) {
                this.distances[i][j] = 1.0E9D;
            }
        }

        for(i = 0; i < 500; ++i) {
            this.distances[i][i] = 0.0D;
        }

    }

    /**
     * Raises minimums and lowers maximums only. Example: min 2, max 10 with paths 7 forward and -4
     * back become min 4, max 7.
     */
    public void writeBack() {
        for(int i = 0; i < this.edgeCount; ++i) {
            Edge edge = this.edges[i];
            int endIndex = this.indexFor(edge.getEndNode());
            int startIndex = this.indexFor(edge.getStartNode());
            double minLength = -this.distances[endIndex][startIndex];
            if(minLength > edge.getMinLength()) {
                edge.setMinLength(minLength);
            }

            if(this.distances[startIndex][endIndex] < edge.getMaxLength()) {
                edge.setMaxLength(this.distances[startIndex][endIndex]);
            }
        }

    }
}
