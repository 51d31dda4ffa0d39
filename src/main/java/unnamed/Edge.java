package unnamed;

/** A constraint between two node ids: the end node lies between min and max after the start node. */
public class Edge {
    private int startNode;
    private int endNode;
    private double minLength;
    private double maxLength;

    public Edge(int startNode, int endNode, double minLength, double maxLength) {
        this.startNode = startNode;
        this.endNode = endNode;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public int getStartNode() {
        return this.startNode;
    }

    public int getEndNode() {
        return this.endNode;
    }

    public double getMinLength() {
        return this.minLength;
    }

    public double getMaxLength() {
        return this.maxLength;
    }

    public void setMinLength(double minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(double maxLength) {
        this.maxLength = maxLength;
    }
}
